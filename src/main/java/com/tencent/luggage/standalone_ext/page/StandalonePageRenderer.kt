package com.tencent.luggage.standalone_ext.page

import com.tencent.mm.plugin.appbrand.page.PageRenderer

/** The renderer of the standalone runtime's pages. */
open class StandalonePageRenderer : PageRenderer()
