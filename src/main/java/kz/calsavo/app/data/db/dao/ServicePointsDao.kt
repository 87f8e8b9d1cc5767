/*
 * Serves cached map points from four tables, registry_branches, branches, atms and terminals, read
 * nearest first by a stored distance column. Branches, ATMs and terminals each have a paged
 * DataSource.Factory, a LiveData list and a paged text search, all limited to rows whose distance
 * is within the given radius. Registry branches are only sorted. A refresh writes rows through
 * insert and update, then deleteServicePoints drops stale rows. The hasCached methods tell whether
 * a table holds any rows.
 */
package kz.calsavo.app.data.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.Date
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.data.db.entity.Terminal

/**
 * This text is placed into the SQL strings at compile time, so branch and terminal queries return
 * only rows whose client_type equals it; ATMs are filtered by atm_type instead.
 */
private const val CLIENT_TYPE_LEGAL_ENTITY = "LEGAL_ENTITY"

@Dao
abstract class ServicePointsDao {

    /**
     * registry branches
     */
    @Query("SELECT * from registry_branches ORDER by distance ASC")
    abstract fun getAllRegistryBranches(): List<RegistryBranch>

    @Query("SELECT * FROM registry_branches ORDER by distance ASC")
    abstract fun getBranchesForOrderingCard(distance: Double): DataSource.Factory<Int, RegistryBranch>

    @Query(
        """
            SELECT * 
            FROM registry_branches 
            ORDER by distance ASC
            """
    )
    abstract fun getBranchPointsForOrderingCard(distance: Double): LiveData<List<RegistryBranch>>

    /**
     * Matches the query text in name, address or work_schedule. Characters % and _ in query act as
     * wildcards.
     */
    @Query(
        """
        SELECT * 
        FROM registry_branches 
        WHERE (name LIKE '%' || :query || '%' OR address LIKE '%' || :query || '%' OR work_schedule LIKE '%' || :query || '%')
        ORDER by distance ASC
    """
    )
    /**
     * An empty query turns each pattern into '%%', which matches any non-null value, so every row
     * with a non-null name, address or work_schedule is returned. SQLite LIKE ignores case only
     * for ASCII letters.
     */
    abstract fun searchBranchesForOrderingCard(
        distance: Double,
        query: String
    ): DataSource.Factory<Int, RegistryBranch>

    /**
     * With no ORDER BY, this returns the lang of whichever row SQLite reads first.
     */
    @Query("SELECT lang FROM registry_branches LIMIT 1")
    abstract fun getRegistryBranchesLang(): String

    /**
     * common
     */
    @Query("DELETE FROM branches WHERE last_update < (:updateDate) OR last_update is null")
    abstract fun deleteFromBranch(updateDate: Date)

    /**
     * Rows older than updateDate or with no last_update are removed; the branch and terminal
     * deletes use the same rule.
     */
    @Query("DELETE FROM atms WHERE last_update < (:updateDate)  OR last_update is null")
    abstract fun deleteFromAtm(updateDate: Date)

    @Query("DELETE FROM terminals WHERE last_update < (:updateDate)  OR last_update is null")
    abstract fun deleteFromTerminal(updateDate: Date)

    /**
     * Registry branches have no age check, so the whole table is cleared.
     */
    @Query("DELETE FROM registry_branches")
    abstract fun deleteFromRegistryBranch()
    /**
     * branches
     */
    @Query(
        """
        SELECT *
        FROM branches 
        WHERE branches.client_type = '$CLIENT_TYPE_LEGAL_ENTITY' AND distance <= :distance
        ORDER by distance ASC
    """
    )
    /**
     * A row matches when its distance is at most the radius: with distance 5.0, a branch at 4.9 is
     * paged and one at 5.1 is not. Rows whose distance is NULL never match, since a comparison
     * with NULL is not true.
     */
    abstract fun getAllBranchesPaged(distance: Double): DataSource.Factory<Int, Branch>

    @Query(
        """
        SELECT *
        FROM branches 
        WHERE branches.client_type = '$CLIENT_TYPE_LEGAL_ENTITY' AND distance <= :distance
        ORDER by distance ASC
    """
    )
    abstract fun getBranchByLocation(distance: Double): LiveData<List<Branch>>

    @Query(
        """
        SELECT *
        FROM branches 
        WHERE (branches.city_name LIKE '%' || :query || '%' OR branches.name LIKE '%' || :query || '%' OR branches.address LIKE '%' || :query || '%') AND branches.client_type = '$CLIENT_TYPE_LEGAL_ENTITY' AND distance <= :distance
        ORDER by distance ASC
        """
    )
    /**
     * The parentheses group the three LIKE tests so that client_type and the radius apply to every
     * match, not only to the address test.
     */
    abstract fun searchBranchesPaged(distance: Double, query: String): DataSource.Factory<Int, Branch>

    /**
     * There is no client type or radius filter here, and an ascending sort in SQLite puts rows
     * with a NULL distance first.
     */
    @Query("SELECT * from branches ORDER by distance ASC")
    abstract fun getAllBranches(): List<Branch>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg branch: Branch)

    /**
     * Returns how many rows were changed; branches whose primary key is not in the table are
     * skipped, not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateBranches(branches: List<Branch>): Int

    /**
     * atms
     */
    @Query(
        """
        SELECT *
        FROM atms 
        WHERE atms.atm_type != 'HIDDEN' AND distance <= :distance
        ORDER by distance ASC
    """
    )
    /**
     * The paged, LiveData and search ATM queries leave out rows whose atm_type is HIDDEN and apply
     * the radius check, with no client type filter.
     */
    abstract fun getAllAtmsPaged(distance: Double): DataSource.Factory<Int, Atm>

    @Query(
        """
        SELECT *
        FROM atms 
        WHERE atms.atm_type != 'HIDDEN' AND distance <= :distance
        ORDER by distance ASC
    """
    )
    abstract fun getAtmByLocation(distance: Double): LiveData<List<Atm>>

    @Query(
        """
        SELECT *
        FROM atms 
        WHERE (atms.city_name LIKE '%' || :query || '%' OR atms.name LIKE '%' || :query || '%' OR atms.address LIKE '%' || :query || '%') AND atms.atm_type != 'HIDDEN' AND distance <= :distance
        ORDER by distance ASC
    """
    )
    abstract fun searchAtmsPaged(distance: Double, query: String): DataSource.Factory<Int, Atm>

    @Query("SELECT * from atms ORDER by distance ASC")
    abstract fun getAllAtms(): List<Atm>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg atm: Atm)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAtms(atm: List<Atm>): Int

    /**
     * terminals
     */
    @Query(
        """
        SELECT *
        FROM terminals 
        WHERE terminals.client_type = '$CLIENT_TYPE_LEGAL_ENTITY' AND distance <= :distance
        ORDER by distance ASC
        """
    )
    abstract fun getAllTerminalsPaged(distance: Double): DataSource.Factory<Int, Terminal>

    @Query(
        """
        SELECT *
        FROM terminals 
        WHERE terminals.client_type = '$CLIENT_TYPE_LEGAL_ENTITY' AND distance <= :distance
        ORDER by distance ASC
        """
    )
    abstract fun getTerminalByLocation(distance: Double): LiveData<List<Terminal>>

    @Query(
        """
        SELECT *
        FROM terminals 
        WHERE (terminals.city_name LIKE '%' || :query || '%' OR terminals.name LIKE '%' || :query || '%' OR terminals.address LIKE '%' || :query || '%') AND terminals.client_type = '$CLIENT_TYPE_LEGAL_ENTITY' AND distance <= :distance
        ORDER by distance ASC
        """
    )
    abstract fun searchTerminalsPaged(distance: Double, query: String): DataSource.Factory<Int, Terminal>

    @Query("SELECT * from terminals ORDER by distance ASC")
    abstract fun getAllTerminals(): List<Terminal>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg terminal: Terminal)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateTerminals(terminal: List<Terminal>): Int

    /**
     * others
     */
    @Query("SELECT (COUNT(*) > 0) FROM registry_branches")
    abstract fun hasCachedRegistryBranches(): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(registryBranches: List<RegistryBranch>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateRegistryBranches(registryBranches: List<RegistryBranch>): Int

    /**
     * One cutoff is applied to ATMs, branches and terminals, then registry branches are emptied:
     * with updateDate 10:05, a point last updated at 10:00 is removed and one updated at 10:06
     * stays.
     */
    fun deleteServicePoints(updateDate: Date) {
        deleteFromAtm(updateDate)
        deleteFromBranch(updateDate)
        deleteFromTerminal(updateDate)
        deleteFromRegistryBranch()
    }


    /**
     * Counts rows in branches.
     */
    @Query("SELECT (COUNT(*) > 0) FROM branches")
    abstract fun hasCachedBranches(): Boolean

    /**
     * COUNT(*) > 0 yields 1 or 0, which Room maps to true or false; hasCachedTerminals works the
     * same way.
     */
    @Query("SELECT (COUNT(*) > 0) FROM atms")
    abstract fun hasCachedAtms(): Boolean

    @Query("SELECT (COUNT(*) > 0) FROM terminals")
    abstract fun hasCachedTerminals(): Boolean


}
