// Stand-in for China Mobile's MM billing SDK (see Purchase): the codes that its answers carry.
package mm.purchasesdk;

public class PurchaseCode {
	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 101;
	public static final int ORDER_OK = 102;
	public static final int AUTH_OK = 103;
	public static final int WEAK_ORDER_OK = 104;
	public static final int ORDER_FAILED = 105;
}
