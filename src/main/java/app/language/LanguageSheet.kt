/*
 * Shows a searchable bottom-sheet list of translation languages. When the view is created, it
 * builds a fixed list of LanguageItem rows. Each row pairs a flag drawable, an upper-case display
 * name, a language code and the flag's resource name. The list goes to a LanguageAdapter shown in
 * a vertical RecyclerView. Every edit of the search field filters the full list again by name and
 * passes the result to the adapter, so the fields must be set in onCreateView before any typing
 * happens.
 */
package app.language

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.LanguageItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorsatix.screentranslation.R
import java.util.Locale

class LanguageSheet : BottomSheetDialogFragment(){
    companion object{
        const val DEFAULT_INDEX = 0
    }
    /**
     * Full, unfiltered list; filterList always starts from it, so a search never narrows an
     * already filtered result and deleting characters widens the list again.
     */
    var languages:ArrayList<LanguageItem>?=null
    var langRecycler:RecyclerView?=null
    /**
     * Kept so filterList can push new rows into the same adapter the RecyclerView shows, instead
     * of building a new one.
     */
    var adapter:LanguageAdapter?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.screenbottom, container, false)
        // The list is rebuilt on every onCreateView, replacing any earlier list, so a recreated
        // view starts from the full set with no filter applied.
        languages=ArrayList()
        //region std languages
        languages?.addEntry(R.drawable.flag_south_africa,"AFRIKAANS","af","flag_south_africa")
        languages?.addEntry(R.drawable.flag_albania,"ALBANIAN","sq","flag_albania")
        languages?.addEntry(R.drawable.flag_saudi_arabia,"ARABIC","ar","flag_saudi_arabia")
        languages?.addEntry(R.drawable.flag_armenia,"ARMENIAN","hy","flag_armenia")
        languages?.addEntry(R.drawable.flag_azerbaijan,"AZERBAIJANI","az","flag_azerbaijan")
        languages?.addEntry(R.drawable.flag_basque,"BASQUE","eu","flag_basque")
        languages?.addEntry(R.drawable.flag_belarus,"BELARUSIAN","be","flag_belarus")
        languages?.addEntry(R.drawable.flag_bangladesh,"BENGALI","bn","flag_bangladesh")
        languages?.addEntry(R.drawable.flag_bulgarian,"BULGARIAN","bg","flag_bulgarian")
        languages?.addEntry(R.drawable.flag_catalan,"CATALAN","ca","flag_catalan")
        // CHINESE and CHINESE_SIMPLIFIED both carry zh-CN, so either row yields the same code;
        // searching "chin" returns all three Chinese rows.
        languages?.addEntry(R.drawable.flag_china,"CHINESE","zh-CN","flag_china")
        languages?.addEntry(R.drawable.flag_china,"CHINESE_SIMPLIFIED","zh-CN","flag_china")
        languages?.addEntry(R.drawable.flag_china,"CHINESE_TRADITIONAL","zh-TW","flag_china")
        languages?.addEntry(R.drawable.flag_croatia,"CROATIAN","hr","flag_croatia")
        languages?.addEntry(R.drawable.flag_czech,"CZECH","cs","flag_czech")
        languages?.addEntry(R.drawable.flag_denmark,"DANISH","da","flag_denmark")
        languages?.addEntry(R.drawable.flag_netherlands,"DUTCH","nl","flag_netherlands")
        languages?.addEntry(R.drawable.flag_uk,"ENGLISH","en","flag_uk")
        languages?.addEntry(R.drawable.flag_estonia,"ESTONIAN","et","flag_estonia")
        languages?.addEntry(R.drawable.flag_philippines,"FILIPINO","tl","flag_philippines")
        languages?.addEntry(R.drawable.flag_finland,"FINNISH","fi","flag_finland")
        languages?.addEntry(R.drawable.flag_france,"FRENCH","fr","flag_france")
        languages?.addEntry(R.drawable.flag_spain,"GALICIAN","gl","flag_spain")
        languages?.addEntry(R.drawable.flag_georgia,"GEORGIAN","ka","flag_georgia")
        languages?.addEntry(R.drawable.flag_germany,"GERMAN","de","flag_germany")
        languages?.addEntry(R.drawable.flag_greek,"GREEK","el","flag_greek")
        languages?.addEntry(R.drawable.flag_india,"GUJARATI","gu","flag_india")
        languages?.addEntry(R.drawable.flag_empty,"HAITIAN_CREOLE","ht","flag_empty")
        languages?.addEntry(R.drawable.flag_israel,"HEBREW","iw","flag_israel")
        // Several rows share one drawable (GUJARATI, HINDI, KANNADA, TAMIL and TELUGU all use
        // flag_india), so the icon alone does not identify a row.
        languages?.addEntry(R.drawable.flag_india,"HINDI","hi","flag_india")
        languages?.addEntry(R.drawable.flag_hungary,"HUNGARIAN","hu","flag_hungary")
        languages?.addEntry(R.drawable.flag_iceland,"ICELANDIC","is","flag_iceland")
        languages?.addEntry(R.drawable.flag_indonesia,"INDONESIAN","id","flag_indonesia")
        languages?.addEntry(R.drawable.flag_ireland,"IRISH","ga","flag_ireland")
        languages?.addEntry(R.drawable.flag_italy,"ITALIAN","it","flag_italy")
        languages?.addEntry(R.drawable.flag_japan,"JAPANESE","ja","flag_japan")
        languages?.addEntry(R.drawable.flag_india,"KANNADA","kn","flag_india")
        languages?.addEntry(R.drawable.flag_korea,"KOREAN","ko","flag_korea")
        languages?.addEntry(R.drawable.flag_romania,"LATIN","la","flag_romania")
        languages?.addEntry(R.drawable.flag_latvia,"LATVIAN","lv","flag_latvia")
        languages?.addEntry(R.drawable.flag_lithuania,"LITHUANIAN","lt","flag_lithuania")
        languages?.addEntry(R.drawable.flag_macedonia,"MACEDONIAN","mk","flag_macedonia")
        languages?.addEntry(R.drawable.flag_malaysia,"MALAY","ms","flag_malaysia")
        languages?.addEntry(R.drawable.flag_maltese,"MALTESE","mt","flag_maltese")
        languages?.addEntry(R.drawable.flag_norway,"NORWEGIAN","no","flag_norway")
        languages?.addEntry(R.drawable.flag_iran,"PERSIAN","fa","flag_iran")
        languages?.addEntry(R.drawable.flag_polish,"POLISH","pl","flag_polish")
        languages?.addEntry(R.drawable.flag_portugal,"PORTUGUESE","pt","flag_portugal")
        languages?.addEntry(R.drawable.flag_romania,"ROMANIAN","ro","flag_romania")
        languages?.addEntry(R.drawable.flag_russia,"RUSSIAN","ru","flag_russia")
        languages?.addEntry(R.drawable.flag_serbia,"SERBIAN","sr","flag_serbia")
        languages?.addEntry(R.drawable.flag_slovakia,"SLOVAK","sk","flag_slovakia")
        languages?.addEntry(R.drawable.flag_slovenia,"SLOVENIAN","sl","flag_slovenia")
        languages?.addEntry(R.drawable.flag_spain,"SPANISH","es","flag_spain")
        languages?.addEntry(R.drawable.flag_west_africa,"SWAHILI","sw","flag_west_africa")
        languages?.addEntry(R.drawable.flag_india,"TAMIL","ta","flag_india")
        languages?.addEntry(R.drawable.flag_sweden,"SWEDISH","sv","flag_sweden")
        languages?.addEntry(R.drawable.flag_india,"TELUGU","te","flag_india")
        languages?.addEntry(R.drawable.flag_thailand,"THAI","th","flag_thailand")
        languages?.addEntry(R.drawable.flag_turkey,"TURKISH","tr","flag_turkey")
        languages?.addEntry(R.drawable.flag_pakistan,"URDU","ur","flag_pakistan")
        languages?.addEntry(R.drawable.flag_ukraine,"UKRAINIAN","uk","flag_ukraine")
        languages?.addEntry(R.drawable.flag_vietnam,"VIETNAMESE","vi","flag_vietnam")
        languages?.addEntry(R.drawable.flag_welsh,"WELSH","cy","flag_welsh")
        languages?.addEntry(R.drawable.flag_yiddish,"YIDDISH","yi","flag_yiddish")


        langRecycler=view.findViewById(R.id.langrecycler)
        // The !! cannot fail here since the list was assigned just above; requireContext works
        // because onCreateView runs while the fragment is attached.
        adapter=LanguageAdapter(languages!!,requireContext())

        langRecycler?.apply {
            layoutManager= LinearLayoutManager(this@LanguageSheet.context)
            // Inside apply a bare adapter means RecyclerView.adapter, so the fragment's field has
            // to be reached through this@LanguageSheet; without it the recycler would be given its
            // own, still null, adapter.
            adapter=this@LanguageSheet.adapter
        }
        val searchView=view.findViewById<EditText>(R.id.search)
        // If the layout has no view with the search id, the safe call skips registering the
        // watcher and the full list simply stays visible.
        searchView?.addTextChangedListener(object : TextWatcher {
            // Runs after every change, so filtering happens on each keystroke; only this callback
            // does work, the other two are required by TextWatcher and left empty.
            override fun afterTextChanged(editable: Editable) {
                filterList(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        return view
    }
    /**
     * Case-insensitive substring match on the display name, lowercased with Locale.ROOT so device
     * locale rules do not alter letters; an empty query matches every row, while "ser" keeps only
     * SERBIAN.
     */
    private fun filterList(query: String) {
        val filteredList = ArrayList<LanguageItem>()
        languages!!.forEach { languageItem ->
            if (languageItem.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)))
                filteredList.add(languageItem)
        }
        // The adapter receives a new list each time, so languages itself is never modified by
        // searching.
        adapter!!.setFilteredList(filteredList)
    }
    /**
     * Private extension that keeps the long run of rows above short; it appends one LanguageItem
     * built from its arguments in the same order.
     */
    private fun ArrayList<LanguageItem>.addEntry(icon:Int,name: String, code: String,flag:String){
        this.add(LanguageItem(icon,name,code,flag))
    }

}
