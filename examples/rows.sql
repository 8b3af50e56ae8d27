-- Example rows: staff S1 with rights for the library, ASYSOPER (password <password>) for the
-- programs in the service's test package. Load with the README's command; it may be run again.
DELETE FROM td_m_staff WHERE staff_id IN ('S1', 'ASYSOPER');
DELETE FROM tf_m_stafffuncright WHERE staff_id IN ('S1', 'ASYSOPER');
DELETE FROM td_m_funcright WHERE right_code IN ('F1', 'F2');
DELETE FROM td_s_modfile WHERE mod_code = 'M1';
DELETE FROM tf_m_rolefuncright WHERE role_code = '0731A054';
DELETE FROM td_m_depart WHERE depart_id = '23061';
DELETE FROM tf_m_staffpasswd WHERE staff_id = 'ASYSOPER';

INSERT INTO td_m_staff (staff_id, staff_name, depart_id, serial_number, dimission_tag, city_code, eparchy_code)
  VALUES ('S1', 'Staff one', '23061', '13900002222', '0', '0731', '0731');
INSERT INTO td_m_staff (staff_id, staff_name, depart_id, serial_number, dimission_tag, city_code, eparchy_code)
  VALUES ('ASYSOPER', 'Test operator', '23061', '13900001111', '0', '0731', '0731');
INSERT INTO td_m_depart (depart_id, depart_code, depart_name, validflag, area_code, rsvalue2)
  VALUES ('23061', 'D23061', 'Service hall', '0', '0731', '0731');
INSERT INTO tf_m_staffpasswd (staff_id, staff_passwd, update_time)
  VALUES ('ASYSOPER', f_org_encrypt('<password>', 'ENCRYPT_KEY'), SYSDATE);

INSERT INTO td_s_modfile VALUES ('M1', 'Staff module', 'W');
INSERT INTO td_m_funcright (right_code, right_name, right_attr, mod_code) VALUES ('F1', 'Query staff', '0', 'M1');
INSERT INTO td_m_funcright (right_code, right_name, right_attr, mod_code) VALUES ('F2', 'Change staff', '0', 'M2');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('S1', 'F1', '0', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('S1', 'F2', '0', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('ASYSOPER', 'F1', '0', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('ASYSOPER', '0731A054', '1', '1');
INSERT INTO tf_m_rolefuncright (role_code, right_code) VALUES ('0731A054', 'F2');
