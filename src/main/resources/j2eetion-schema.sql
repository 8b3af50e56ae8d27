-- Tables of the system-organisation interface service besides the staff and rights tables of
-- rightMgr-schema.sql.
CREATE TABLE IF NOT EXISTS td_m_depart (
  depart_id VARCHAR2(5) PRIMARY KEY, depart_code VARCHAR2(20), depart_name VARCHAR2(100),
  depart_kind_code VARCHAR2(3), depart_frame VARCHAR2(255), validflag CHAR(1) DEFAULT '0', area_code VARCHAR2(10),
  parent_depart_id VARCHAR2(5), manager_id VARCHAR2(8), order_no NUMBER(5), user_depart_code VARCHAR2(20),
  start_date DATE, end_date DATE, depart_level NUMBER(2), address VARCHAR2(200), remark VARCHAR2(100),
  rsvalue1 VARCHAR2(50), rsvalue2 VARCHAR2(50), rsvalue3 VARCHAR2(50), rsvalue4 VARCHAR2(50), update_time DATE,
  update_staff_id VARCHAR2(8), update_depart_id VARCHAR2(5));

CREATE TABLE IF NOT EXISTS tf_m_staffpasswd (
  staff_id VARCHAR2(8) PRIMARY KEY, staff_passwd VARCHAR2(100), update_time DATE,
  update_staff_id VARCHAR2(8), update_depart_id VARCHAR2(5));

CREATE TABLE IF NOT EXISTS td_s_syspara_deflist (
  eparchy_code VARCHAR2(10), para_attr NUMBER(6), para_code1 VARCHAR2(50), para_code2 VARCHAR2(50),
  para_name VARCHAR2(100), para_value1 VARCHAR2(50), para_value2 VARCHAR2(50), para_value3 VARCHAR2(50),
  para_value4 VARCHAR2(50), para_value9 VARCHAR2(50), para_value10 VARCHAR2(50), para_value11 VARCHAR2(50));

CREATE TABLE IF NOT EXISTS tl_m_rightlog (
  opered_staff_id VARCHAR2(8), right_code VARCHAR2(40), right_attr CHAR(1), right_type VARCHAR2(10),
  oper_type VARCHAR2(10), use_tag CHAR(1), times NUMBER(10), rsrv_str1 VARCHAR2(100), update_time DATE);

CREATE TABLE IF NOT EXISTS tl_m_stafflog (
  log_id VARCHAR2(20) PRIMARY KEY, staff_id VARCHAR2(8), in_time DATE, out_time DATE, subsys_code VARCHAR2(10),
  in_ip VARCHAR2(100), remark VARCHAR2(100));

CREATE TABLE IF NOT EXISTS tl_m_staff_cert (
  auth_cert VARCHAR2(40) PRIMARY KEY, staff_id VARCHAR2(8), start_date DATE, end_date DATE, first_stop_time DATE,
  out_time DATE, log_id VARCHAR2(20), remark VARCHAR2(100), update_time DATE, update_staff_id VARCHAR2(8),
  update_depart_id VARCHAR2(5), rsrv_tag1 CHAR(1), rsrv_tag2 CHAR(1), rsrv_tag3 CHAR(1), rsrv_num1 NUMBER(10),
  rsrv_num2 NUMBER(10), rsrv_num3 NUMBER(10), rsrv_date1 DATE, rsrv_date2 DATE, rsrv_date3 DATE,
  rsrv_str1 VARCHAR2(50), rsrv_str2 VARCHAR2(50), rsrv_str3 VARCHAR2(50), rsrv_str4 VARCHAR2(50),
  rsrv_str5 VARCHAR2(50));

CREATE TABLE IF NOT EXISTS tl_m_certlog (
  log_id VARCHAR2(20) PRIMARY KEY, auth_cert VARCHAR2(40), staff_id VARCHAR2(8), remark VARCHAR2(100),
  update_time DATE, update_staff_id VARCHAR2(8), update_depart_id VARCHAR2(5));

CREATE TABLE IF NOT EXISTS tf_m_staffdatetime (
  staff_id VARCHAR2(8), sys_tag CHAR(1), start_date DATE, end_date DATE, start_time DATE, end_time DATE);

CREATE TABLE IF NOT EXISTS tf_m_stafftermipaddr (
  staff_id VARCHAR2(8), ip_start VARCHAR2(15), ip_end VARCHAR2(15), sys_tag CHAR(1));

CREATE TABLE IF NOT EXISTS tf_m_termipaddr (ip_addr VARCHAR2(15) PRIMARY KEY, log_tag CHAR(1));

CREATE TABLE IF NOT EXISTS td_m_role (
  role_code VARCHAR2(8) PRIMARY KEY, role_name VARCHAR2(100), eparchy_code VARCHAR2(10), remark VARCHAR2(100));

CREATE SEQUENCE IF NOT EXISTS seq_log_id START WITH 1;
