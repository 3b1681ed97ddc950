/*
 * Shows a list of countries in a RecyclerView, each row with a localized country name and a round
 * flag image loaded by Glide. filteredItems starts as a copy of countryList and is the only list
 * the adapter reads for positions, counts and ids. CountrySearchWatcher replaces its contents and
 * calls notifyDataSetChanged. Each row gets a CountryClickListener built with the item bound at
 * that time, so a recycled row reports the item it now shows.
 */
package app.countrypicker

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.codec.CountryItemBinding
import app.repository.RepositoryResultHandler
import com.app.corelog.R
import com.app.corelog.utils.countryPicker.CountryListModel
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Locale

class CountryListAdapter(
    val countryList: CountryListModel,
    val clickListener: RepositoryResultHandler
) : RecyclerView.Adapter<CountryViewHolder>() {

    val filteredItems: ArrayList<CountryListModel.CountryListModelItem> = ArrayList(countryList)

    init {
        // Stable ids come from the ISO country code, which no two countries share.
        setHasStableIds(true)
    }

    /**
     * Ids depend only on the code, so a row keeps its id when filtering moves it to another
     * position.
     */
    override fun getItemId(position: Int): Long {
        // Two-letter codes hash apart, so "GB" and "GG" get different ids though both dial +44.
        return filteredItems[position].code.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_country_code_list, parent, false)
        // missingId names the first required view that was not found in the inflated row.
        var missingId = R.id.ivFlag
        val flag = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFlag)
        if (flag != null) {
            missingId = R.id.tvCountryName
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tvCountryName)
            if (name != null) {
                val binding = CountryItemBinding(view as FrameLayout, flag, name, 19)
                return CountryViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val currentItem = filteredItems[position]
        // An empty language with the country code lets displayCountry give the name in the default
        // locale, e.g. "DE" gives "Germany" in English.
        val locale = Locale("", currentItem.code)
        val binding = holder.binding

        (binding.name as TextView).text = locale.displayCountry

        (binding.root as FrameLayout).setOnClickListener(CountryClickListener(holder.adapter, currentItem, 0))

        val imageView = binding.flag as ImageView
        // Locale.ROOT keeps the lowercasing independent of the device language, so "DE" maps to
        // the file name de.png.
        val lowercaseCode = currentItem.code.lowercase(Locale.ROOT)
        Glide.with(imageView).`as`(Drawable::class.java).load("https://flagcdn.com/w160/$lowercaseCode.png")
            .fitCenter().circleCrop().into(imageView)
    }
}
