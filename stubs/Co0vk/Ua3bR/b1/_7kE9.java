// Stand-in for the runtime host's base request message: a sdk version, c package name,
// d app version, e user id.
package Co0vk.Ua3bR.b1;

public class _7kE9 {
    public String a;
    public String c;
    public String d;
    public String e;
}
