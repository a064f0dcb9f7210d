/*
 * Updates the repository's time skew, then refreshes the order.
 */
package app.orderview

class TimeSkewUpdater(private val viewModel: OrderViewModel) {

    suspend operator fun invoke() {
        viewModel.repository?.updateTimeSkew()
        viewModel.refreshOrder()
    }

}
