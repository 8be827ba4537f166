// Stand-in for the runtime host's file operation results.
package com.tencent.mm.plugin.appbrand.appstorage;

public enum FileOpResult { OK, ERR_NOT_FOUND, ERR_IO }
