[SEL_BY_AUTHCERT]
SELECT auth_cert, staff_id, log_id FROM tl_m_staff_cert
 WHERE auth_cert=:AUTH_CERT AND start_date<=SYSDATE AND end_date>=SYSDATE AND out_time IS NULL
