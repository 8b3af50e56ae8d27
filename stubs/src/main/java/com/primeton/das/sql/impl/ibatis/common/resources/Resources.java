// Stand-in for the framework's Resources: reads a resource from the classpath.
package com.primeton.das.sql.impl.ibatis.common.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resources {

    public static InputStream getResourceAsStream(String resource) throws IOException {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("Could not find resource " + resource);
        }
        return in;
    }
}
