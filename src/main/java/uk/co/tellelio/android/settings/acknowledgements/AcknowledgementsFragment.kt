/*
 * Shows a scrolling list of libraries, and the injected presenter supplies every row and handles
 * every tap through the injected navigator. Injection and navigator setup happen in onAttach. The
 * presenter holds this view only between onResume and onPause, and attaching makes it call
 * updateList so the adapter redraws. Each row holder is an item view that the presenter fills with
 * a name and an underlined link.
 */
package uk.co.tellelio.android.settings.acknowledgements

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import uk.co.tellelio.android.R
import uk.co.tellelio.android.settings.MainSettingsContract

class AcknowledgementsFragment : Fragment(), SettingsAckContract.View {

    companion object {
        fun newInstance(): Fragment {
            return AcknowledgementsFragment()
        }
    }

    @Inject
    lateinit var presenter: SettingsAckContract.Presenter

    @Inject
    lateinit var navigator: MainSettingsContract.Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_acknowledgements, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup recycler view
        this.view!!.findViewById<RecyclerView>(R.id.list_libraries).apply {
            layoutManager = LinearLayoutManager(this@AcknowledgementsFragment.context, LinearLayoutManager.VERTICAL, false)
        }
        this.view!!.findViewById<RecyclerView>(R.id.list_libraries).apply {
            adapter = ListAdapter()
        }
    }

    override fun onAttach(context: Context?) {
        // The host activity has to be the settings screen
        context as MainSettingsContract.View
        // Injection must come first, because the next two lines use the injected navigator and
        // presenter.
        AndroidSupportInjection.inject(this)
        navigator.setActivity(activity)
        presenter.attachNavigator(navigator)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Attaching makes the presenter call updateList, so the rows refresh each time the screen
        // resumes.
        presenter.attachView(this)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun updateList() {
        // Refreshes every row and needs the view to exist, which holds while the presenter is
        // attached.
        view!!.findViewById<RecyclerView>(R.id.list_libraries).adapter?.notifyDataSetChanged()
    }

    private inner class ListAdapter : RecyclerView.Adapter<LibraryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryViewHolder {
            return LibraryViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.list_item_library,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = presenter.getLibraryCount()

        override fun onBindViewHolder(holder: LibraryViewHolder, position: Int) {
            presenter.bindItemView(holder, position)
            // The listener keeps this bind's position and hands it to the presenter, which looks
            // up the library to open.
            holder.setOnClickListener { presenter.onLibraryClicked(position) }
        }
    }

    private class LibraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SettingsAckContract.ItemView {

        private var onClickListener: () -> Unit = {}

        override fun setLibraryName(name: String) {
            itemView.findViewById<TextView>(R.id.txt_library_name).text = name
        }

        override fun setLibraryLink(link: String) {
            itemView.findViewById<TextView>(R.id.txt_library_link).text = SpannableString(link).apply {
                // Underlines the whole text, from index 0 to its length.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
        }

        fun setOnClickListener(v: () -> Unit) {
            onClickListener = v
            itemView.setOnClickListener { v() }
        }
    }
}
