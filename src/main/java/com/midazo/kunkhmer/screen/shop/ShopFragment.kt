/*
 * Shows products in a two-column grid and filters them by name as the user types. When the view is
 * created, it fetches the product list from the API on an IO thread with a ten-second timeout. The
 * result goes to success and error consumers that update the view model. When the observed state
 * reports success with data, the full list is kept in products and handed to the adapter. The
 * search listener builds filtered lists from that kept copy, so clearing the query brings back
 * every product.
 */
package com.midazo.kunkhmer.screen.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.ProductAdapter
import app.product.callback.ProductErrorConsumer
import app.product.callback.ProductSuccessConsumer
import app.product.callback.ProductViewModel
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.ProductInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ShopFragment : Fragment(), ProductAdapter.OnProductClickListener {
    private lateinit var shopViewModel: ProductViewModel
    private lateinit var productAdapter: ProductAdapter
    private var rootView: View? = null

    /**
     * The unfiltered list from the last successful load; it is null until then.
     */
    private var products: List<ProductInfo>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_shop, container, false)

        shopViewModel = ProductViewModel(App.apiService, App.prefHelper)
        productAdapter = ProductAdapter(ArrayList(), this@ShopFragment)

        // Load the products unless a request is already running
        if (!shopViewModel.state.value!!.isProgress) {
            shopViewModel.state.setValue(shopViewModel.getState().copy(isProgress = true))
            shopViewModel.compositeDisposable.add(
                shopViewModel.apiService.getProducts()
                    .timeout(10L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductSuccessConsumer(shopViewModel), ProductErrorConsumer(shopViewModel))
            )
        }

        // Recycler
        val recyclerViewShop = rootView!!.findViewById<RecyclerView>(R.id.recyclerViewShop)
        recyclerViewShop.layoutManager = GridLayoutManager(recyclerViewShop.context, 2)
        recyclerViewShop.adapter = productAdapter

        shopViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isLoginSuccess) {
                // The adapter and the products field both take the new list, which replaces any
                // filtered list currently shown.
                it.productData?.let { products ->
                    productAdapter.products = products
                    this@ShopFragment.products = productAdapter.products
                    productAdapter.notifyDataSetChanged() }
            }
        })

        val searchView = rootView!!.findViewById<SearchView>(R.id.searchView)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                val searchQuery = query ?: ""
                // Filters the kept full list, not the adapter's current one, so a query can both
                // narrow and widen. For example, "tea" matches a product named "Green Tea" because
                // case is ignored.
                val filteredCards = products?.filter { card ->
                    card.name.contains(searchQuery, ignoreCase = true)
                }?.toList()
                // Before any load, products is null and the grid is emptied.
                productAdapter.products = filteredCards ?: emptyList()
                productAdapter.notifyDataSetChanged()

                return true
            }

            // Filtering already happens on each change, so submit only clears focus from the
            // search field.
            override fun onQueryTextSubmit(newText: String?): Boolean {
                searchView.clearFocus()

                return true
            }
        })

        return rootView!!
    }

    /**
     * Product taps are received here but change nothing.
     */
    override fun onItemClick(position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
