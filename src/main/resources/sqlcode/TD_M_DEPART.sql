[SEL_BY_PK_ADDR]
SELECT depart_id, depart_name, address FROM td_m_depart WHERE depart_id=:DEPART_ID

[SEL_BY_PK]
SELECT * FROM td_m_depart WHERE depart_id=:DEPART_ID AND validflag='0'

[SEL_ALL_BY_PK]
SELECT * FROM td_m_depart WHERE depart_id=:DEPART_ID
