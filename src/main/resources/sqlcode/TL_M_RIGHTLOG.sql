[SEL_BY_LOCK]
SELECT * FROM tl_m_rightlog
 WHERE opered_staff_id=:OPERED_STAFF_ID AND right_code=:RIGHT_CODE AND right_attr=:RIGHT_ATTR
   AND right_type=:RIGHT_TYPE AND use_tag=:USE_TAG
