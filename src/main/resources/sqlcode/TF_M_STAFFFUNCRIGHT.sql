[SEL_INT_BY_STAFF]
SELECT s.staff_id, s.right_code FROM tf_m_stafffuncright s
 WHERE s.staff_id=:STAFF_ID AND s.right_attr='0' AND s.right_tag='1'
   AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')
UNION
SELECT s.staff_id, r.right_code FROM tf_m_stafffuncright s, tf_m_rolefuncright r
 WHERE s.staff_id=:STAFF_ID AND s.right_attr='1' AND s.right_tag='1' AND r.role_code=s.right_code
   AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1')
   AND NOT EXISTS (SELECT 1 FROM tf_m_stafffuncright WHERE staff_id=s.staff_id AND right_code=r.right_code
                   AND (right_tag='0' OR rsvalue1='1'))
 ORDER BY right_code

[SEL_ROLECODE_BY_STAFF]
SELECT staff_id, right_code ROLE_CODE FROM tf_m_stafffuncright
 WHERE staff_id=:STAFF_ID AND right_attr='1' AND right_tag='1'
 ORDER BY right_code

[SEL_RIGHT_BY_STAFFJOB]
SELECT t.staff_id, s.right_code FROM td_m_staff t, tf_m_stafffuncright s
 WHERE t.job_code=:JOB_CODE AND t.dimission_tag='0' AND s.staff_id=t.staff_id
   AND s.right_attr='0' AND s.right_tag='1' AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')
UNION
SELECT t.staff_id, r.right_code FROM td_m_staff t, tf_m_stafffuncright s, tf_m_rolefuncright r
 WHERE t.job_code=:JOB_CODE AND t.dimission_tag='0' AND s.staff_id=t.staff_id
   AND s.right_attr='1' AND s.right_tag='1' AND r.role_code=s.right_code
   AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1')
   AND NOT EXISTS (SELECT 1 FROM tf_m_stafffuncright WHERE staff_id=s.staff_id AND right_code=r.right_code
                   AND (right_tag='0' OR rsvalue1='1'))
 ORDER BY staff_id, right_code

[SEL_BY_ROLECODE]
SELECT s.staff_id, t.staff_name, s.right_code ROLE_CODE FROM tf_m_stafffuncright s, td_m_staff t
 WHERE s.right_code=:RIGHT_CODE AND s.right_attr='1' AND s.right_tag='1' AND t.staff_id=s.staff_id
 ORDER BY s.staff_id
