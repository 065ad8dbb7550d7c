/*
 * Moves the cart submit off the thread that posted it by starting a CartSubmitTask that holds this
 * starter.
 */
package unnamed;

/**
 * Posted by the checkout button: sends the cart on a worker thread.
 */
final class CartSubmitStarter implements Runnable {
    final CheckoutClickListener checkoutListener;

    CartSubmitStarter(CheckoutClickListener checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    @Override
    public void run() {
        // Each run starts a new thread, so every post starts its own submit.
        new Thread(new CartSubmitTask(this)).start();
    }
}
