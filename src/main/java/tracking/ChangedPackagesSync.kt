package tracking

import android.content.Context
import com.brinetia.timetracking.model.models.install.ChangedPackages
import storage.ChangedPackagesClient
import storage.DaoFactory

class ChangedPackagesSync(private val context: Context) {

    suspend fun sync() {
        val packages = DaoFactory.createDao(context) as ChangedPackagesClient
        packages.sendChangedPackages(arrayOf(ChangedPackages(0)))
    }
}
