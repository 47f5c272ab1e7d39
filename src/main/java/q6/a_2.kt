package q6

import l6.D_2
import l6.w_2
import r6.g_2

object a_2 : w_2 {
    /**
     * Assumes the chain is a g_2; any other chain type throws a ClassCastException.
     */
    override fun a(chain: w_2.a_2): D_2 {
        // Copies the chain with a newly started exchange and proceeds with the same request
        return (chain as g_2).run {
            g_2.c(this, 0, d().q(this), null, 0, 0, 0, 61, null).a(h())
        }
    }
}
