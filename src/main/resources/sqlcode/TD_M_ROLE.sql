[SEL_BY_PART]
SELECT * FROM td_m_role WHERE role_code=:ROLE_CODE

[SEL_BY_EPARCHYCODE]
SELECT role_code, role_name, eparchy_code FROM td_m_role WHERE eparchy_code=:EPARCHY_CODE ORDER BY role_code
