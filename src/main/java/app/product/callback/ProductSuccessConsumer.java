/*
 * Maps a product response onto product view state through state and getState(). Code 1 stores the
 * returned object with the third flag set. Other codes store the bracketed server message and null
 * data.
 */
package app.product.callback;

import com.midazo.kunkhmer.remote.ProductResponse;

import io.reactivex.functions.Consumer;

public final class ProductSuccessConsumer implements Consumer<ProductResponse> {
    public final ProductViewModel presenter;

    @Override
    public void accept(ProductResponse data) {
        // the last argument is a bit mask of the fields taken over from the current state
        if (data.getResultCode() == 1) {
            // Success passes mask 1 and the response's object; the failure branch passes mask 21
            // instead.
            presenter.state.setValue(ProductViewModel.ProductViewState.copy(presenter.getState(), false, false, true, null,
                    data.getData().getObj(), 1));
        } else {
            // For example, a server text "Out of stock" is stored as "[Out of stock]".
            presenter.state.setValue(ProductViewModel.ProductViewState.copy(presenter.getState(), false, false, false,
                    "[" + data.getMessage().getText() + "]", null, 21));
        }
    }

    public ProductSuccessConsumer(ProductViewModel presenter) {
        this.presenter = presenter;
    }
}
