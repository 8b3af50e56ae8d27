DELETE FROM td_m_staff; DELETE FROM td_s_modfile; DELETE FROM td_m_funcright; DELETE FROM tf_m_stafffuncright;
DELETE FROM tf_m_rolefuncright; DELETE FROM tf_m_stafftempfuncright; DELETE FROM td_m_dataright;
DELETE FROM tf_m_staffdataright; DELETE FROM tf_m_roledataright; DELETE FROM tf_m_stafftempdataright;
DELETE FROM td_b_product; DELETE FROM td_b_discnt; DELETE FROM td_b_service; DELETE FROM td_b_package;
DELETE FROM td_m_op_role; DELETE FROM tf_m_staffoprole;

INSERT INTO td_m_staff (staff_id, staff_name, dimission_tag) VALUES ('S1', 'Staff one', '0');
INSERT INTO td_m_staff (staff_id, staff_name, dimission_tag) VALUES ('S2', 'Departed', '1');
INSERT INTO td_m_staff (staff_id, staff_name, dimission_tag) VALUES ('S3', 'No rights', '0');
INSERT INTO td_m_staff (staff_id, staff_name, dimission_tag) VALUES ('SUPERUSR', 'Super user', '0');

INSERT INTO td_s_modfile VALUES ('M1', 'Module one', 'W');
-- F2's module has no td_s_modfile row; F5 is not a menu right.
INSERT INTO td_m_funcright VALUES ('F1', 'Right one', '0', 'M1', 'C1');
INSERT INTO td_m_funcright VALUES ('F2', 'Right two', '0', 'MX', 'C1');
INSERT INTO td_m_funcright VALUES ('F3', 'Right three', '0', 'M1', 'C1');
INSERT INTO td_m_funcright VALUES ('F4', 'Right four', '0', 'M1', 'C1');
INSERT INTO td_m_funcright VALUES ('F5', 'Right five', '1', 'M1', 'C1');
INSERT INTO td_m_funcright VALUES ('F6', 'Right six', '0', 'M1', 'C1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('S1', 'F1', '0', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('S1', 'F2', '0', '1');
INSERT INTO tf_m_stafffuncright (staff_id, right_code, right_attr, right_tag) VALUES ('S1', 'R1', '1', '1');
INSERT INTO tf_m_rolefuncright (role_code, right_code) VALUES ('R1', 'F3');
INSERT INTO tf_m_rolefuncright (role_code, right_code) VALUES ('R1', 'F5');
-- A live count-limited grant, and a date-window grant that has ended.
INSERT INTO tf_m_stafftempfuncright (staff_id, right_code, use_tag, times, used_times) VALUES ('S1', 'F4', '0', 2, 0);
INSERT INTO tf_m_stafftempfuncright (staff_id, right_code, use_tag, start_date, end_date) VALUES ('S1', 'F6', '1', SYSDATE-2, SYSDATE-1);

INSERT INTO td_m_dataright (data_code, data_type, data_name) VALUES ('D1', '1', 'Domain one');
INSERT INTO td_b_product VALUES (100, 'Product');
INSERT INTO td_b_discnt VALUES (200, 'Discount');
INSERT INTO td_b_service VALUES (300, 'Service');
INSERT INTO td_b_package VALUES (400, 'Package');
INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag) VALUES ('S1', 'D1', '1', '0', '1');
INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag) VALUES ('S1', '100', 'P', '0', '1');
INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag) VALUES ('S1', '200', 'D', '0', '1');
INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag) VALUES ('S1', '300', 'S', '0', '1');
INSERT INTO tf_m_staffdataright (staff_id, data_code, data_type, right_attr, right_tag) VALUES ('S1', '400', 'K', '0', '1');
INSERT INTO tf_m_stafftempdataright (staff_id, data_code, data_type, use_tag, times, used_times) VALUES ('S1', '100', 'P', '0', 1, 0);

INSERT INTO td_m_op_role (op_role_code, op_role_name, validflag) VALUES ('OP1', 'Role one', '0');
INSERT INTO td_m_op_role (op_role_code, op_role_name, validflag) VALUES ('OP2', 'Role two', '0');
INSERT INTO td_m_op_role (op_role_code, op_role_name, validflag) VALUES ('OP9', 'Role off', '1');
INSERT INTO tf_m_staffoprole (staff_id, op_role_code, right_tag) VALUES ('S1', 'OP1', '1');
INSERT INTO tf_m_staffoprole (staff_id, op_role_code, right_tag) VALUES ('S1', 'OP2', '1');
INSERT INTO tf_m_staffoprole (staff_id, op_role_code, right_tag) VALUES ('S1', 'OP9', '1');
