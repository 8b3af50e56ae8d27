[SEL_ENCRYPT_BY_PK]
SELECT staff_id, staff_passwd, f_org_encrypt(:PASSWD, 'ENCRYPT_KEY') PASSWD
  FROM tf_m_staffpasswd WHERE staff_id=:STAFF_ID

[SEL_NEW_ENCRYPT_BY_PK]
SELECT staff_id, staff_passwd, f_org_encrypt(:PASSWD, 'NEW_ENCRYPT_KEY') PASSWD
  FROM tf_m_staffpasswd WHERE staff_id=:STAFF_ID

[SEL_PWDCHGDAY_BY_STAFFID]
SELECT staff_id, staff_passwd,
       CAST(TO_CHAR(SYSDATE, 'J') AS INTEGER) - CAST(TO_CHAR(update_time, 'J') AS INTEGER) UPDATE_TIME
  FROM tf_m_staffpasswd WHERE staff_id=:STAFF_ID

[UPD_NEWPASSWD_BY_ENCRYPT]
UPDATE tf_m_staffpasswd
   SET staff_passwd=f_org_encrypt(:PASSWD, 'ENCRYPT_KEY'), update_time=SYSDATE,
       update_staff_id=:UPDATE_STAFF_ID, update_depart_id=:UPDATE_DEPART_ID
 WHERE staff_id=:STAFF_ID
