/*
 * Reads every phone-number row from the contacts provider once READ_CONTACTS is granted. It builds
 * a flat list of letter headers, each followed by its contacts, and shows it through
 * AddContractAdapter. The activity and the adapter share that one list: loadContacts refills it in
 * place and then notifies, and the selection listener counts ticked rows in the same list to
 * rewrite the title.
 */
package com.pelmenex.device_module.contract.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo
import com.pelmenex.device_module.databinding.ActivityAddContractBinding

/**
 * Lists the phone's contacts under their first letter; ticking one selects it, and the title
 * shows how many are selected.
 */
class AddContractActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddContractBinding
    /**
     * The adapter is built over this very list, so it must be changed in place and never
     * reassigned.
     */
    private val data = mutableListOf<SectionContractInfo>()
    private val adapter = AddContractAdapter(data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddContractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.device_module_add_contact)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnSelectedListener {
            // Counts contact rows whose status is true. Headers are skipped because their t holds
            // no contact.
            val count = data.count { !it.isHeader && it.t.status }
            title = getString(R.string.device_module_contact_selected, count)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts()
        } else {
            // If the user denies the request, loadContacts never runs and the list stays empty.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadContacts()
    }

    private fun loadContacts() {
        val contacts = mutableListOf<ContractInfo>()
        contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null)?.use {
            // Each phone row becomes one entry, so a contact with two numbers appears twice. A
            // null name or number becomes "".
            while (it.moveToNext()) contacts.add(ContractInfo(it.getString(0) ?: "", it.getString(1) ?: ""))
        }
        data.clear()
        // distinct() drops entries that ContractInfo's equals treats as the same. toSortedMap puts
        // "#" before "A" because '#' sorts below the capital letters.
        contacts.distinct().groupBy { letter(it.name) }.toSortedMap().forEach { (letter, list) ->
            data.add(SectionContractInfo(true, letter))
            // sortedBy compares names case-sensitively, so "Anna" comes before "alex" because
            // capitals sort first.
            list.sortedBy { it.name }.forEach { data.add(SectionContractInfo(it)) }
        }
        adapter.notifyDataSetChanged()
    }

    private fun letter(name: String): String {
        // An empty name gives '#'. "bob" gives "B", and "Émile" gives "#" because É lies outside A
        // to Z.
        val c = name.firstOrNull()?.uppercaseChar() ?: '#'
        return if (c in 'A'..'Z') c.toString() else "#"
    }
}
