[SEL_BY_NUMBER]
SELECT s.staff_id, s.staff_name, s.depart_id, s.dimission_tag, s.serial_number,
       d.area_code RSVALUE1, d.rsvalue2 RSVALUE2
  FROM td_m_staff s LEFT JOIN td_m_depart d ON d.depart_id=s.depart_id
 WHERE s.serial_number=:SERIAL_NUMBER

[SEL_BY_SN]
SELECT staff_id CUST_MANAGER_ID, staff_id, staff_name, depart_id, city_code, eparchy_code, serial_number
  FROM td_m_staff
 WHERE serial_number=:SERIAL_NUMBER AND dimission_tag='0'

[SEL_ALL_BY_PK]
SELECT * FROM td_m_staff WHERE staff_id=:STAFF_ID

[SEL_BY_PK]
SELECT * FROM td_m_staff WHERE staff_id=:STAFF_ID AND dimission_tag='0'

[SEL_ALLSTAFFINFO_BY_JOB]
SELECT staff_id, staff_name, depart_id, job_code, serial_number, city_code, eparchy_code
  FROM td_m_staff
 WHERE job_code=:JOB_CODE AND dimission_tag='0'
 ORDER BY staff_id

[SEL_INFO_BY_ROLECODE]
SELECT s.staff_id, s.staff_name, s.city_code, s.eparchy_code, s.depart_id, d.depart_name,
       s.serial_number SERIAL_NUMBER1
  FROM tf_m_stafffuncright r, td_m_staff s LEFT JOIN td_m_depart d ON d.depart_id=s.depart_id
 WHERE r.right_code=:RIGHT_CODE AND r.right_attr='1' AND r.right_tag='1'
   AND s.staff_id=r.staff_id AND s.dimission_tag='0'
   AND s.eparchy_code=NVL(:EPARCHY_CODE, s.eparchy_code)
   AND s.depart_id=NVL(:DEPART_ID, s.depart_id)
   AND s.staff_name LIKE '%' || :STAFF_NAME || '%'
 ORDER BY s.staff_id
