/*
 * Records a package change by inserting one ChangedPackages row, built with 0, through the DAO.
 */
package tracking

import android.content.Context
import com.brinetia.timetracking.model.models.install.ChangedPackages
import storage.DaoFactory

class ChangedPackagesSync(private val context: Context) {

    suspend fun sync() {
        DaoFactory.createDao(context).insertAll(arrayOf(ChangedPackages(0)))
    }
}
