/*
 * Stand-in for the ad network SDK's loaded image: the cache file c().
 */
package com.qq.e.comm.plugin.v;

import java.io.File;

public class f {
    private final File file;

    public f(File file) {
        this.file = file;
    }

    public File c() {
        return file;
    }
}
