/*
 * Forwards each call to the wrapped lambda and returns nothing itself.
 */
package app.progress

class InvokeThenUnitLambda(
    private val lambda: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        lambda.invoke()
    }
}
