/*
 * Shows a bottom sheet that lists translation languages, each with a flag drawable and a language
 * code, and narrows the list as the user types into a search field. onCreateView inflates the
 * layout and builds the full list of 65 entries. It then hands that list to a LanguageAdapter on a
 * vertical RecyclerView and attaches a text watcher to the search box. Each edit calls filter,
 * which collects matches from the unchanged full list and passes them to the adapter through
 * setItems. filter relies on languages and adapter, which only onCreateView sets.
 */
package app.translate

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorsatix.screentranslation.R
import app.model.LanguageItem

/**
 * Has a no-argument constructor, so the framework can recreate the fragment. All state is built in
 * onCreateView rather than passed in.
 */
class LanguagePickerSheet constructor() : BottomSheetDialogFragment() {
    /**
     * RecyclerView looked up from R.id.langrecycler; it stays null until onCreateView runs.
     */
    var languageList: RecyclerView? = null
    /**
     * Created over the full list. filter dereferences it with !!, so filter must not run before
     * onCreateView.
     */
    var adapter: LanguageAdapter? = null
    /**
     * The full, unfiltered list. filter reads it but never changes it, so clearing the search
     * brings every entry back.
     */
    var languages: ArrayList<LanguageItem>? = null
    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.screenbottom, parent, false)
        // A fresh list is built on every onCreateView, so recreating the view resets the sheet to
        // all entries. Each entry passes a flag drawable, an upper-case name with underscores
        // between words, a short language code, and the drawable's name as a string. In every
        // entry below, that string equals the name of the drawable id.
        languages = ArrayList()
        languages?.add(
            LanguageItem(
                R.drawable.flag_south_africa,
                "AFRIKAANS",
                "af",
                "flag_south_africa"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_albania,
                "ALBANIAN",
                "sq",
                "flag_albania"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_saudi_arabia,
                "ARABIC",
                "ar",
                "flag_saudi_arabia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_armenia,
                "ARMENIAN",
                "hy",
                "flag_armenia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_azerbaijan,
                "AZERBAIJANI",
                "az",
                "flag_azerbaijan"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_basque,
                "BASQUE",
                "eu",
                "flag_basque"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_belarus,
                "BELARUSIAN",
                "be",
                "flag_belarus"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_bangladesh,
                "BENGALI",
                "bn",
                "flag_bangladesh"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_bulgarian,
                "BULGARIAN",
                "bg",
                "flag_bulgarian"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_catalan,
                "CATALAN",
                "ca",
                "flag_catalan"
            )
        )
        // CHINESE and CHINESE_SIMPLIFIED both carry zh-CN. A search for "chinese" therefore lists
        // three rows, two of them with the same code.
        languages?.add(
            LanguageItem(
                R.drawable.flag_china,
                "CHINESE",
                "zh-CN",
                "flag_china"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_china,
                "CHINESE_SIMPLIFIED",
                "zh-CN",
                "flag_china"
            )
        )
        // The three Chinese entries share one flag drawable and differ only by name and code.
        languages?.add(
            LanguageItem(
                R.drawable.flag_china,
                "CHINESE_TRADITIONAL",
                "zh-TW",
                "flag_china"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_croatia,
                "CROATIAN",
                "hr",
                "flag_croatia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_czech,
                "CZECH",
                "cs",
                "flag_czech"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_denmark,
                "DANISH",
                "da",
                "flag_denmark"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_netherlands,
                "DUTCH",
                "nl",
                "flag_netherlands"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_uk,
                "ENGLISH",
                "en",
                "flag_uk"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_estonia,
                "ESTONIAN",
                "et",
                "flag_estonia"
            )
        )
        // Codes are used exactly as written here, for example tl for Filipino and iw for Hebrew;
        // nothing derives them from the name.
        languages?.add(
            LanguageItem(
                R.drawable.flag_philippines,
                "FILIPINO",
                "tl",
                "flag_philippines"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_finland,
                "FINNISH",
                "fi",
                "flag_finland"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_france,
                "FRENCH",
                "fr",
                "flag_france"
            )
        )
        // Galician reuses flag_spain, the same drawable as SPANISH further down.
        languages?.add(
            LanguageItem(
                R.drawable.flag_spain,
                "GALICIAN",
                "gl",
                "flag_spain"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_georgia,
                "GEORGIAN",
                "ka",
                "flag_georgia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_germany,
                "GERMAN",
                "de",
                "flag_germany"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_greek,
                "GREEK",
                "el",
                "flag_greek"
            )
        )
        // flag_india is shared by GUJARATI, HINDI, KANNADA, TAMIL and TELUGU, so these rows differ
        // only by name and code.
        languages?.add(
            LanguageItem(
                R.drawable.flag_india,
                "GUJARATI",
                "gu",
                "flag_india"
            )
        )
        // HAITIAN_CREOLE gets flag_empty as its image. Because names keep their underscores,
        // typing "haitian creole" with a space matches nothing, while "haitian" or "creole" finds
        // this entry.
        languages?.add(
            LanguageItem(
                R.drawable.flag_empty,
                "HAITIAN_CREOLE",
                "ht",
                "flag_empty"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_israel,
                "HEBREW",
                "iw",
                "flag_israel"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_india,
                "HINDI",
                "hi",
                "flag_india"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_hungary,
                "HUNGARIAN",
                "hu",
                "flag_hungary"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_iceland,
                "ICELANDIC",
                "is",
                "flag_iceland"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_indonesia,
                "INDONESIAN",
                "id",
                "flag_indonesia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_ireland,
                "IRISH",
                "ga",
                "flag_ireland"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_italy,
                "ITALIAN",
                "it",
                "flag_italy"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_japan,
                "JAPANESE",
                "ja",
                "flag_japan"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_india,
                "KANNADA",
                "kn",
                "flag_india"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_korea,
                "KOREAN",
                "ko",
                "flag_korea"
            )
        )
        // LATIN and ROMANIAN both use flag_romania.
        languages?.add(
            LanguageItem(
                R.drawable.flag_romania,
                "LATIN",
                "la",
                "flag_romania"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_latvia,
                "LATVIAN",
                "lv",
                "flag_latvia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_lithuania,
                "LITHUANIAN",
                "lt",
                "flag_lithuania"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_macedonia,
                "MACEDONIAN",
                "mk",
                "flag_macedonia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_malaysia,
                "MALAY",
                "ms",
                "flag_malaysia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_maltese,
                "MALTESE",
                "mt",
                "flag_maltese"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_norway,
                "NORWEGIAN",
                "no",
                "flag_norway"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_iran,
                "PERSIAN",
                "fa",
                "flag_iran"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_polish,
                "POLISH",
                "pl",
                "flag_polish"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_portugal,
                "PORTUGUESE",
                "pt",
                "flag_portugal"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_romania,
                "ROMANIAN",
                "ro",
                "flag_romania"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_russia,
                "RUSSIAN",
                "ru",
                "flag_russia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_serbia,
                "SERBIAN",
                "sr",
                "flag_serbia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_slovakia,
                "SLOVAK",
                "sk",
                "flag_slovakia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_slovenia,
                "SLOVENIAN",
                "sl",
                "flag_slovenia"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_spain,
                "SPANISH",
                "es",
                "flag_spain"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_west_africa,
                "SWAHILI",
                "sw",
                "flag_west_africa"
            )
        )
        // TAMIL sits between SWAHILI and SWEDISH, and URDU comes before UKRAINIAN, so the list is
        // not strictly alphabetical. filter keeps this order in its results.
        languages?.add(
            LanguageItem(
                R.drawable.flag_india,
                "TAMIL",
                "ta",
                "flag_india"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_sweden,
                "SWEDISH",
                "sv",
                "flag_sweden"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_india,
                "TELUGU",
                "te",
                "flag_india"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_thailand,
                "THAI",
                "th",
                "flag_thailand"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_turkey,
                "TURKISH",
                "tr",
                "flag_turkey"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_pakistan,
                "URDU",
                "ur",
                "flag_pakistan"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_ukraine,
                "UKRAINIAN",
                "uk",
                "flag_ukraine"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_vietnam,
                "VIETNAMESE",
                "vi",
                "flag_vietnam"
            )
        )
        languages?.add(
            LanguageItem(
                R.drawable.flag_welsh,
                "WELSH",
                "cy",
                "flag_welsh"
            )
        )
        // The last of the 65 entries, which is the count the adapter starts with.
        languages?.add(
            LanguageItem(
                R.drawable.flag_yiddish,
                "YIDDISH",
                "yi",
                "flag_yiddish"
            )
        )
        // Looked up in the view just inflated, because the fragment's own view is not yet set
        // while onCreateView runs.
        languageList = view.findViewById(R.id.langrecycler)
        // The adapter receives the full list object itself. filter later hands it separate lists
        // of matches.
        adapter = LanguageAdapter(languages!!, requireContext())
        languageList?.setLayoutManager(LinearLayoutManager(getContext()))
        languageList?.setAdapter(adapter)
        // Nullable: if the layout has no R.id.search view, no watcher is added and the list stays
        // unfiltered.
        val inputSearch: EditText? = view.findViewById(R.id.search)
        // Only afterTextChanged acts. The other two callbacks are required by TextWatcher and are
        // left empty.
        inputSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Runs on every edit, deletions included, so each keystroke rebuilds the match
                // list from the full list.
                filter(editable.toString())
            }
        })
        return view
    }

    /**
     * Builds the visible list by case-insensitive substring matching on item.name. An empty query
     * matches every name, so all 65 entries come back. Example: "ind" matches HINDI and
     * INDONESIAN, in list order.
     */
    fun filter(text: String) {
        // A new list on each call, filled in the order of languages.
        val matches: ArrayList<LanguageItem> = ArrayList()
        for (item in languages!!) {
            // Both the name and the query are lowercased with the root locale, whatever the device's.
            if (item.name.lowercase().contains(text.lowercase())) {
                matches.add(item)
            }
        }
        // setItems is followed by a full notifyDataSetChanged, which redraws every row instead of
        // reporting individual insertions or removals.
        adapter!!.setItems(matches)
        adapter!!.notifyDataSetChanged()
    }
}
