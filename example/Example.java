/*
 * Prints each command-line argument beside its AMWinOp.ec result and that result passed back
 * through AMWinOp.dc.
 */
import com.brametix.winext.win.AMWinOp;

public class Example {
    public static void main(String[] args) {
        for (String val : args) {
            String enc = AMWinOp.ec(val);
            System.out.println(val + " -> " + enc + " -> " + AMWinOp.dc(enc));
        }
    }
}
