// Stand-in for the framework's BeanManager.
package com.valvalio.service.bean;

public class BeanManager {

    public static Object createBean(Class beanClass) throws Exception {
        return beanClass.getDeclaredConstructor().newInstance();
    }
}
