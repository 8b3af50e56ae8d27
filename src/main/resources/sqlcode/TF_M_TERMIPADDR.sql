[SEL_STAFF_LOGIN_IP_ADDR]
SELECT ip_addr, log_tag FROM tf_m_termipaddr WHERE ip_addr=:IP_ADDR
