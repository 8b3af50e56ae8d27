DELETE FROM td_m_staff; DELETE FROM td_m_depart; DELETE FROM tf_m_staffpasswd; DELETE FROM td_s_syspara_deflist;
DELETE FROM tl_m_rightlog; DELETE FROM tl_m_stafflog; DELETE FROM tl_m_staff_cert; DELETE FROM tl_m_certlog;
DELETE FROM tf_m_staffdatetime; DELETE FROM tf_m_stafftermipaddr; DELETE FROM tf_m_termipaddr; DELETE FROM td_m_role;
DELETE FROM td_s_modfile; DELETE FROM td_m_funcright; DELETE FROM tf_m_stafffuncright; DELETE FROM tf_m_rolefuncright;
DELETE FROM tf_m_stafftempfuncright; DELETE FROM td_m_dataright; DELETE FROM tf_m_staffdataright;
DELETE FROM tf_m_roledataright;

INSERT INTO td_m_depart (depart_id, depart_code, depart_name, validflag, area_code, rsvalue2, address)
  VALUES ('D1', 'DC1', 'Hall', '0', '0731A', '0731', 'Street 1');
INSERT INTO td_m_staff (staff_id, staff_name, depart_id, job_code, serial_number, dimission_tag, city_code, eparchy_code)
  VALUES ('A1', 'Alice', 'D1', '0731WWJY', '13900000001', '0', '0731A', '0731');
INSERT INTO td_m_staff (staff_id, staff_name, depart_id, job_code, serial_number, dimission_tag, city_code, eparchy_code)
  VALUES ('A2', 'Bob', 'D1', '0731WWJB', '13900000002', '0', '0731A', '0731');
INSERT INTO td_m_staff (staff_id, staff_name, depart_id, job_code, dimission_tag) VALUES ('A3', 'Gone', 'D1', '0731WWJY', '1');
INSERT INTO td_m_staff (staff_id, staff_name, depart_id, job_code, dimission_tag, city_code, eparchy_code)
  VALUES ('A4', 'Kiosk', 'D1', '0731ZZZD', '0', '0731A', '0731');

-- Passwords set 10 (A1), 88 (A2) and 95 (A4) days ago.
INSERT INTO tf_m_staffpasswd (staff_id, staff_passwd, update_time) VALUES ('A1', f_org_encrypt('pw1', 'ENCRYPT_KEY'), SYSDATE-10);
INSERT INTO tf_m_staffpasswd (staff_id, staff_passwd, update_time) VALUES ('A2', f_org_encrypt('pw2', 'ENCRYPT_KEY'), SYSDATE-88);
INSERT INTO tf_m_staffpasswd (staff_id, staff_passwd, update_time) VALUES ('A4', f_org_encrypt('pw4', 'ENCRYPT_KEY'), SYSDATE-95);

-- Login windows; the IP limit is off everywhere unless a test turns it on.
INSERT INTO tf_m_staffdatetime VALUES ('A1', '0', SYSDATE-1, SYSDATE+365, TO_DATE('000000', 'hh24miss'), TO_DATE('235959', 'hh24miss'));
INSERT INTO tf_m_staffdatetime VALUES ('A2', '0', SYSDATE-1, SYSDATE+365, TO_DATE('000000', 'hh24miss'), TO_DATE('235959', 'hh24miss'));
INSERT INTO td_s_syspara_deflist (eparchy_code, para_attr, para_code1, para_code2, para_value1)
  VALUES ('ZZZZ', 1000, 'IS_IPADDR_LIMIT', '0', '0');
INSERT INTO tf_m_termipaddr VALUES ('10.0.0.5', '1');
INSERT INTO tf_m_termipaddr VALUES ('10.0.0.6', '0');

INSERT INTO td_m_role VALUES ('0731R001', 'Hall role', '0731', NULL);
INSERT INTO td_s_modfile VALUES ('M1', 'Module one', 'W');
INSERT INTO td_m_funcright (right_code, right_name, right_attr, mod_code, class_code) VALUES ('F1', 'Right one', '0', 'M1', 'C');
INSERT INTO td_m_funcright (right_code, right_name, right_attr, mod_code, class_code) VALUES ('F2', 'Right two', '0', 'M1', 'C');
INSERT INTO td_m_funcright (right_code, right_name, right_attr, mod_code, class_code) VALUES ('FP', 'Public right', '0', 'M1', 'PUB');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('A1', 'F1', '0', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('A1', '0731R001', '1', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('A2', '0731R001', '1', '1');
INSERT INTO tf_m_rolefuncright (role_code, right_code) VALUES ('0731R001', 'F2');

-- Data rights: one of each special mark 9901..9905 (help_index 250), and a plain one.
INSERT INTO td_m_dataright VALUES ('ASM_9901_A', '1', 'Mark 9901', 'C', 250);
INSERT INTO td_m_dataright VALUES ('ASM_9902_A', '1', 'Mark 9902', 'C', 250);
INSERT INTO td_m_dataright VALUES ('ASM_9903_A', '1', 'Mark 9903', 'C', 250);
INSERT INTO td_m_dataright VALUES ('ASM_9904_A', '1', 'Mark 9904', 'C', 30);
INSERT INTO td_m_dataright VALUES ('ASM_9905_A', '1', 'Mark 9905', 'C', 250);
INSERT INTO td_m_dataright VALUES ('AREA1', '0', 'Area one', 'C', NULL);
INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag, accredit_time, accredit_staff_id)
  SELECT 'A1', data_code, data_type, '0', '1', TO_DATE('20260101', 'yyyymmdd'), 'A2' FROM td_m_dataright;
