/*
 * Main signed-in screen, with categories in one RecyclerView and a navigation drawer of three
 * entries in another, both wired to a shared UniConfigViewModel. Observers set up in onCreate send
 * category data to the adapter, errors to toasts and the loading flag to the progress bar.
 * getCategory then starts the request. Each drawer entry is wrapped by drawerItem, which marks the
 * entry selected and closes the drawer before it runs the entry's own action.
 */
package com.selrotor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrotor.R
import com.selrotor.adapter.CategoryAdapter
import com.selrotor.adapter.DrawerAdapter
import com.selrotor.databinding.ActivityCategoryBinding
import com.selrotor.model.DrawerItem
import com.selrotor.util.AlertUtils
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryActivity : BaseActivity() {

    private lateinit var activityCategoryBinding: ActivityCategoryBinding
    private val viewModel: UniConfigViewModel by viewModel()
    private lateinit var drawerAdapter: DrawerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCategoryBinding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(activityCategoryBinding.root)

        val categoryAdapter = CategoryAdapter(this)
        activityCategoryBinding.rvData.layoutManager = LinearLayoutManager(this)
        activityCategoryBinding.rvData.adapter = categoryAdapter

        activityCategoryBinding.ivMenu.setOnClickListener { openDrawer() }
        activityCategoryBinding.toolbar.setNavigationOnClickListener { openDrawer() }

        // drawerAdapter is assigned only after listOf has built the items. This works because the
        // wrapped lambdas read drawerAdapter only when an entry is tapped, not while the list is
        // being built.
        drawerAdapter = DrawerAdapter(
            listOf(
                drawerItem(0, R.drawable.ic_menu, "Chat") {
                    startActivity(Intent(this, ChatActivity::class.java))
                },
                drawerItem(1, R.drawable.ic_notification, "Notification Settings") {
                    startActivity(Intent(this, SettingActivity::class.java))
                },
                drawerItem(2, R.drawable.ic_back, "Logout") {
                    // Logout is not immediate: logout() runs only through the dialog's primary
                    // action.
                    AlertUtils.showGenericDialog(
                        this, "Logout", R.drawable.ic_logo, "Do you want to logout?",
                        primaryButtonText = "Logout", primaryAction = { logout() },
                        secondaryButtonText = "Cancel"
                    )
                }
            )
        )
        activityCategoryBinding.navRecyclerView.layoutManager = LinearLayoutManager(this)
        activityCategoryBinding.navRecyclerView.adapter = drawerAdapter

        // Observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.categoryResponse.observe(this) {
            categoryAdapter.updateData(it.data)
        }

        viewModel.showError.observe(this) {
            showToast(it)
        }

        viewModel.showLoading.observe(this) {
            activityCategoryBinding.mainProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The request is made after every observer is attached, so the first loading state and
        // response reach the views.
        viewModel.getCategory("YOUR_API_KEY")
    }

    private fun openDrawer() = activityCategoryBinding.drawerLayout.openDrawer(GravityCompat.START)

    /**
     * index is the entry's position in the list above (0 Chat, 1 Notification Settings, 2 Logout).
     * For example, tapping Logout sets selected to 2 and closes the drawer before the confirmation
     * dialog opens.
     */
    private fun drawerItem(index: Int, icon: Int, title: String, action: () -> Unit) = DrawerItem(icon, title) {
        drawerAdapter.selected = index
        // Redraws every drawer row, so each row can read the new selected value.
        drawerAdapter.notifyDataSetChanged()
        activityCategoryBinding.drawerLayout.closeDrawer(GravityCompat.START)
        action()
    }
}
