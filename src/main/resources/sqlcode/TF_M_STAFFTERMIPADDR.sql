[SEL_BY_STAFF]
SELECT * FROM tf_m_stafftermipaddr WHERE staff_id=:STAFF_ID

[SEL_STAFF_TERM_IP_ADDRS]
SELECT ip_start, ip_end, sys_tag FROM tf_m_stafftermipaddr WHERE staff_id=:STAFF_ID
