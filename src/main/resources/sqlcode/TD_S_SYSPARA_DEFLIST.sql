[SEL_LIMIT_BY_STAFF]
SELECT para_value1 FROM td_s_syspara_deflist
 WHERE para_attr=1000 AND para_code1='STAFF_LOGIN_LIMIT' AND para_code2=:STAFF_ID

[SEL_IP_LIMIT_BY_STAFF]
SELECT para_value1 FROM td_s_syspara_deflist
 WHERE (eparchy_code=(SELECT rsvalue2 FROM td_m_depart
                       WHERE depart_id=(SELECT depart_id FROM td_m_staff WHERE staff_id=:STAFF_ID))
        OR eparchy_code='ZZZZ')
   AND para_attr=1000 AND para_code1='IS_IPADDR_LIMIT' AND para_code2='0'
