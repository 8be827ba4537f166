// Stand-in for the runtime host's device info message: a model, b release, c type, d device id.
package Co0vk.Ua3bR.b1;

public class pWzbo {
    public String a;
    public String b;
    public String c;
    public String d;
}
