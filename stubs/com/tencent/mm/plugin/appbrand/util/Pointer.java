// Stand-in for the runtime host's out-parameter holder.
package com.tencent.mm.plugin.appbrand.util;

public class Pointer<T> {
    public T value;
}
