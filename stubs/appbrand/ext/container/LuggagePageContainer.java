// Stand-in for the runtime host's page container of a standalone runtime.
package appbrand.ext.container;

import android.content.Context;
import com.tencent.luggage.sdk.runtime.AppBrandRuntimeLU;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageContainer;

public class LuggagePageContainer extends AppBrandPageContainer {
    public LuggagePageContainer(Context context, AppBrandRuntimeLU runtime) { super(context, runtime); }

    @Override public AppBrandRuntimeLU getRuntime() { return (AppBrandRuntimeLU) super.getRuntime(); }
}
