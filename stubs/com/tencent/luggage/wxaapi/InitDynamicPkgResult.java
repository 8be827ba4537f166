// Stand-in for the runtime host's dynamic package results.
package com.tencent.luggage.wxaapi;

public enum InitDynamicPkgResult { OK, FailFileNotFound, FailInvalidPkg }
