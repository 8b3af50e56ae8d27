[SEL_INT_BY_STAFF]
SELECT s.staff_id, s.data_code, s.data_type, s.right_class, s.oper_special FROM tf_m_staffdataright s
 WHERE s.staff_id=:STAFF_ID AND s.right_attr='0' AND s.right_tag='1'
   AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1')
UNION
SELECT s.staff_id, r.data_code, r.data_type, r.right_class, r.oper_special
  FROM tf_m_staffdataright s, tf_m_roledataright r
 WHERE s.staff_id=:STAFF_ID AND s.right_attr='1' AND s.right_tag='1' AND r.role_code=s.data_code
   AND (s.rsvalue1 IS NULL OR s.rsvalue1 != '1') AND (r.rsvalue1 IS NULL OR r.rsvalue1 != '1')
   AND NOT EXISTS (SELECT 1 FROM tf_m_staffdataright
                    WHERE staff_id=s.staff_id AND data_code=r.data_code AND data_type=r.data_type)
 ORDER BY data_type, data_code
