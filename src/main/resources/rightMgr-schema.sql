-- Tables of the staff rights that the rights library reads and writes (the interface service reads them too).
CREATE TABLE IF NOT EXISTS td_m_staff (
  staff_id VARCHAR2(8) PRIMARY KEY, depart_id VARCHAR2(5), staff_name VARCHAR2(50), job_code VARCHAR2(20),
  manager_info VARCHAR2(50), sex CHAR(1), email VARCHAR2(50), user_pid VARCHAR2(20), serial_number VARCHAR2(20),
  cust_id NUMBER(16), dimission_tag CHAR(1) DEFAULT '0', birthday DATE, staff_group_id VARCHAR2(20),
  cust_hobyy VARCHAR2(50), manager_staff_id VARCHAR2(8), receive_type_code CHAR(1), login_flag CHAR(1),
  cust_manager_flag CHAR(1), city_code VARCHAR2(10), eparchy_code VARCHAR2(10), start_date DATE, end_date DATE,
  remark VARCHAR2(100), rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50), update_time DATE,
  update_staff_id VARCHAR2(8), update_depart_id VARCHAR2(5));

CREATE TABLE IF NOT EXISTS td_s_modfile (
  mod_code VARCHAR2(40) PRIMARY KEY, mod_name VARCHAR2(100), mod_type VARCHAR2(10));

CREATE TABLE IF NOT EXISTS td_m_funcright (
  right_code VARCHAR2(40) PRIMARY KEY, right_name VARCHAR2(100), right_attr CHAR(1), mod_code VARCHAR2(40),
  class_code VARCHAR2(20));

CREATE TABLE IF NOT EXISTS tf_m_stafffuncright (
  staff_id VARCHAR2(8), right_code VARCHAR2(40), right_attr CHAR(1), right_tag CHAR(1),
  extend_value1 VARCHAR2(50), extend_value2 NUMBER(10), rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50),
  accredit_time DATE, accredit_staff_id VARCHAR2(8), remark VARCHAR2(100),
  PRIMARY KEY (staff_id, right_code));

CREATE TABLE IF NOT EXISTS tf_m_rolefuncright (
  role_code VARCHAR2(40), right_code VARCHAR2(40), extend_value1 VARCHAR2(50), extend_value2 NUMBER(10),
  rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50), PRIMARY KEY (role_code, right_code));

CREATE TABLE IF NOT EXISTS tf_m_stafftempfuncright (
  staff_id VARCHAR2(8), right_code VARCHAR2(40), use_tag CHAR(1), start_date DATE, end_date DATE,
  times NUMBER(5), used_times NUMBER(5) DEFAULT 0, extend_value1 VARCHAR2(50), extend_value2 NUMBER(10),
  rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50));

CREATE TABLE IF NOT EXISTS td_m_dataright (
  data_code VARCHAR2(40), data_type CHAR(1), data_name VARCHAR2(100), class_code VARCHAR2(20),
  help_index NUMBER, PRIMARY KEY (data_code, data_type));

CREATE TABLE IF NOT EXISTS tf_m_staffdataright (
  staff_id VARCHAR2(8), data_code VARCHAR2(40), data_type CHAR(1), right_attr CHAR(1), right_tag CHAR(1),
  right_class CHAR(1), oper_special CHAR(1), rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50),
  accredit_time DATE, accredit_staff_id VARCHAR2(8), remark VARCHAR2(100),
  PRIMARY KEY (staff_id, data_code, data_type));

CREATE TABLE IF NOT EXISTS tf_m_roledataright (
  role_code VARCHAR2(40), data_code VARCHAR2(40), data_type CHAR(1), right_class CHAR(1), oper_special CHAR(1),
  rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50), PRIMARY KEY (role_code, data_code, data_type));

CREATE TABLE IF NOT EXISTS tf_m_stafftempdataright (
  staff_id VARCHAR2(8), data_code VARCHAR2(40), data_type CHAR(1), use_tag CHAR(1), start_date DATE,
  end_date DATE, times NUMBER(5), used_times NUMBER(5) DEFAULT 0, right_class CHAR(1), oper_special CHAR(1),
  rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50));

CREATE TABLE IF NOT EXISTS td_b_product (product_id NUMBER(8) PRIMARY KEY, product_name VARCHAR2(100));
CREATE TABLE IF NOT EXISTS td_b_discnt (discnt_code NUMBER(8) PRIMARY KEY, discnt_name VARCHAR2(100));
CREATE TABLE IF NOT EXISTS td_b_service (service_id NUMBER(8) PRIMARY KEY, service_name VARCHAR2(100));
CREATE TABLE IF NOT EXISTS td_b_package (package_id NUMBER(8) PRIMARY KEY, package_name VARCHAR2(100));

CREATE TABLE IF NOT EXISTS td_m_op_role (
  op_role_code VARCHAR2(20) PRIMARY KEY, op_role_name VARCHAR2(100), validflag CHAR(1),
  rsrv_tag1 CHAR(1), rsrv_tag2 CHAR(1), rsrv_tag3 CHAR(1), rsrv_num1 NUMBER(10), rsrv_num2 NUMBER(10),
  rsrv_num3 NUMBER(10), rsrv_date1 DATE, rsrv_date2 DATE, rsrv_date3 DATE, rsrv_str1 VARCHAR2(50),
  rsrv_str2 VARCHAR2(50), rsrv_str3 VARCHAR2(50), rsrv_str4 VARCHAR2(50), rsrv_str5 VARCHAR2(50));

CREATE TABLE IF NOT EXISTS tf_m_staffoprole (
  staff_id VARCHAR2(8), op_role_code VARCHAR2(20), right_tag CHAR(1),
  rsrv_tag1 CHAR(1), rsrv_tag2 CHAR(1), rsrv_tag3 CHAR(1), rsrv_num1 NUMBER(10), rsrv_num2 NUMBER(10),
  rsrv_num3 NUMBER(10), rsrv_date1 DATE, rsrv_date2 DATE, rsrv_date3 DATE, rsrv_str1 VARCHAR2(50),
  rsrv_str2 VARCHAR2(50), rsrv_str3 VARCHAR2(50), rsrv_str4 VARCHAR2(50), rsrv_str5 VARCHAR2(50),
  PRIMARY KEY (staff_id, op_role_code));
