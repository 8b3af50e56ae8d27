/*
 * Base for business objects, giving subclasses one shared static logger.
 */
package com.valvalio.sysmanm.j2eetion.bmo;

import org.apache.log4j.Logger;

public abstract class AbstractSysBmo {
		/**
		 * 记录日志
		 */
		protected static final Logger log = Logger.getLogger(AbstractSysBmo.class);


}
