/*
 * Exercises the DAOs on an in-memory Room database built from the app's database class with
 * main-thread queries allowed, so each call runs synchronously on the test thread. Flow-returning
 * queries are read with first() inside runBlocking. The tests cover whole-table and per-category
 * replacement, notification ordering, read status and date paging, and service-point filtering by
 * distance, client type, search text and update date.
 */
package kz.calsavo.app.data.db

import android.app.Application
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.calsavo.app.data.db.entity.Atm
import kz.calsavo.app.data.db.entity.Branch
import kz.calsavo.app.data.db.entity.CategoryServiceViewEntity
import kz.calsavo.app.data.db.entity.PreloadedServiceEntity
import kz.calsavo.app.data.db.entity.ProductsEntity
import kz.calsavo.app.data.db.entity.RegistryBranch
import kz.calsavo.app.data.db.entity.Schedule
import kz.calsavo.app.data.db.entity.ScheduleDay
import kz.calsavo.app.data.db.entity.ScheduleTime
import kz.calsavo.app.data.db.entity.ServiceCategoryEntity
import kz.calsavo.app.data.db.entity.Terminal
import kz.calsavo.app.data.model.notification.NotificationCategoryEntity
import kz.calsavo.app.data.model.notification.NotificationMessageEntity
import kz.calsavo.app.domain.products.CardsResponseDTO
import kz.calsavo.app.entity.ActionType
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ClientType
import kz.calsavo.app.entity.servicepoints.ScheduleDayType
import kz.calsavo.app.entity.servicepoints.ServicePointType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The DAO queries on the schema the database creates, in an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoQueriesTest {

    /**
     * JUnit creates a new test instance per method, so every test starts on an empty database that
     * tearDown closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ForteAppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun `products and service categories are replaced as a whole`() {
        val products = db.productsDao()
        // Products are stored per user key, so a key with no row returns null rather than an empty
        // entity.
        products.clearAndInsert(ProductsEntity("user", CardsResponseDTO(emptyList(), emptyList()), emptyList()))
        assertEquals(emptyList<Any>(), products.getAll("user")!!.cards.cards)
        assertNull(products.getAll("other"))

        val categories = db.serviceCategoryDao()
        categories.insert(listOf(ServiceCategoryEntity("old", "Old", "o.png", "1", ActionType.OPEN_SERVICE_BY_ID)))
        // clearAndInsert empties the table first, so the "old" row inserted just before is gone
        // and only c1 remains.
        categories.clearAndInsert(listOf(ServiceCategoryEntity("c1", "Mobile", "m.png", "7", ActionType.OPEN_SERVICES_BY_CATEGORY_ID)))
        assertEquals(
            listOf(ServiceCategoryEntity("c1", "Mobile", "m.png", "7", ActionType.OPEN_SERVICES_BY_CATEGORY_ID)),
            categories.getAll()
        )
    }

    @Test
    fun `services are kept per category`() {
        // Only id and category vary. Every other field is fixed, so equality compares entities
        // built the same way, including a fixed createdAt.
        fun preloaded(id: String, category: String) = PreloadedServiceEntity(
            id, category, null, "Service $id", "label", "sid$id", true, false, true, false, "logo", false, false, false,
            position = null, createdAt = Date(1_700_000_000_000), transferToFBankType = null
        )
        val preloads = db.preloadedServiceDao()
        preloads.insert(listOf(preloaded("1", "a"), preloaded("2", "b")))
        // Replaces only category "a": service 1 is gone, service 3 takes its place, and service 2
        // in "b" is untouched.
        preloads.clearAndInsert("a", listOf(preloaded("3", "a")))
        assertEquals(listOf(preloaded("3", "a")), preloads.get("a"))
        assertTrue(preloads.isCategoryExist("b"))
        assertFalse(preloads.isCategoryExist("c"))

        val views = db.categoryServiceViewDao()
        // The entity is passed with category "other" but read back under "a": clearAndInsert
        // writes the given category id onto each row.
        views.clearAndInsert("a", listOf(CategoryServiceViewEntity("v1", "other", "View", "logo", true, null)))
        assertEquals(listOf(CategoryServiceViewEntity("v1", "a", "View", "logo", true, null)), views.get("a"))
        views.deleteByCategoryId("a")
        // deleteByCategoryId removed every row of "a".
        assertFalse(views.isCategoryExist("a"))
    }

    @Test
    fun `notification categories keep their order and reading clears the unread count`() = runBlocking {
        val categories = db.notificationCategoryDao()
        // News starts with 3 unread and security with 1. Only the news row has its fifth argument
        // true.
        categories.clearAndSave(
            listOf(
                NotificationCategoryEntity("news", "News", "n.png", true, true, 3),
                NotificationCategoryEntity("security", "Security", "s.png", true, false, 1)
            )
        )
        categories.updateReadStatus("news")

        // Categories come back in the order they were saved.
        assertEquals(listOf("news", "security"), categories.getCategories().first().map { it.id })
        // getConfigurableCategories returns one row with count 0. That can only be news after
        // updateReadStatus, since security would still show 1.
        assertEquals(listOf(0), categories.getConfigurableCategories().first().map { it.unReadCount })
        assertEquals(2, categories.categoriesCount())
    }

    @Test
    fun `notification messages page by creation date`() = runBlocking {
        // Each message uses its time for both date fields. m1 to m5 are created at 1000 to 5000
        // ms.
        fun message(id: String, time: Long) = NotificationMessageEntity(
            id, "news", Date(time), null, true, false, "77010000000", mapOf("ru" to "x"), "HIGH",
            mapOf("ru" to "push"), mapOf("ru" to "sms"), "SYSTEM", "NEW", mapOf("ru" to "text", "kk" to "mätin"), Date(time)
        )
        val messages = db.notificationMessagesDao()
        messages.save((1..5).map { message("m$it", it * 1000L) })

        // The newest messages come first: m5, then m4.
        assertEquals(listOf("m5", "m4"), messages.getMessages("news").first().take(2).map { it.notificationId })
        // Messages created before 3000 exclude m3 itself and are returned newest first: m2, m1.
        assertEquals(listOf("m2", "m1"), messages.getOldMessages("news", 3000L, 10)!!.map { it.notificationId })
        // m4 and m5 are newer than 3000. A limit of 1 leaves m5, so this query also returns the
        // newest first.
        assertEquals(listOf("m5"), messages.getNewMessages("news", 3000L, 1)!!.map { it.notificationId })
        assertEquals("m5", messages.getNewestMessage("news")!!.notificationId)
        // A full equality with the original entity shows that the dates and the maps survive the
        // type converters.
        assertEquals(message("m1", 1000L), messages.getOldestMessage("news"))
        // Marks every news message as DELETED but keeps the rows, since getMessages still returns
        // them. deleteAllMessages then removes them and the count drops to 0.
        messages.setMessagesDeleteStatus("news")
        assertEquals(setOf("DELETED"), messages.getMessages("news").first().map { it.status }.toSet())
        messages.deleteAllMessages("news")
        assertEquals(0, messages.getCategoryMessageCount("news"))
    }

    @Test
    fun `service points are filtered by client type, distance and age`() {
        val day = ScheduleDay(ScheduleDayType.WORKDAY, ScheduleTime(9, 0), ScheduleTime(18, 30))
        // Five working days from 9:00 to 18:30, then two days off. The next assertions show it
        // survives storage unchanged.
        val schedule = Schedule(day, day, day, day, day, ScheduleDay(ScheduleDayType.DAY_OFF), ScheduleDay(ScheduleDayType.DAY_OFF))
        // Branches differ only in id, distance, client type and update time.
        fun branch(id: String, distance: Double, clientType: ClientType, updated: Long) = Branch(
            id, "Branch $id", "Abay ave $id", 43.2, 76.9, schedule, "almaty", ServicePointType.BRANCH,
            Date(updated), distance, BranchStatus.OPEN, true, false, clientType, "code$id"
        )
        val points = db.servicePointsDao()
        points.insert(
            branch("near", 1.0, ClientType.LEGAL_ENTITY, 2000), branch("far", 9.0, ClientType.LEGAL_ENTITY, 2000),
            branch("private", 0.5, ClientType.INDIVIDUAL, 1000)
        )
        points.insert(Atm("atm", "ATM", null, 43.2, 76.9, schedule, "almaty", ServicePointType.ATM, Date(1000), 2.0, listOf(Currency.KZT, Currency.USD), false, true))
        points.insert(Terminal("ts", "Terminal", "Abay", 43.2, 76.9, schedule, "almaty", ServicePointType.TS, Date(3000), 1.0, listOf(Currency.KZT), true))
        points.insert(listOf(RegistryBranch("r", "Registry", "kk", 1, BranchStatus.OPEN, "c", "almaty", "Abay", true, true, 43.2, 76.9, schedule, Date(1000), 3.0, ClientType.ALL, ServicePointType.BRANCH)))

        @Suppress("UNCHECKED_CAST")
        fun <T> LimitOffsetDataSource<T>.all() = loadRange(0, 10)
        // Within 5.0: far at 9.0 is excluded by distance, and private at 0.5 is excluded by client
        // type INDIVIDUAL. That leaves near.
        assertEquals(listOf("near"), (points.getAllBranchesPaged(5.0).create() as LimitOffsetDataSource<Branch>).all().map { it.id })
        // "ave near" matches near's address, "Abay ave near", not its name "Branch near".
        assertEquals(listOf("near"), (points.searchBranchesPaged(5.0, "ave near").create() as LimitOffsetDataSource<Branch>).all().map { it.id })
        assertEquals(schedule, points.getAllBranches().first().schedule)
        assertEquals(listOf(Currency.KZT, Currency.USD), points.getAllAtms().single().currencyRefs)
        // Reads the language column of the stored registry branch, "kk".
        assertEquals("kk", points.getRegistryBranchesLang())

        // Removes every point updated before 1500 ms: private, the ATM and the registry branch
        // (all at 1000). near and far (2000) and the terminal (3000) stay.
        points.deleteServicePoints(Date(1500))
        assertEquals(listOf("near", "far"), points.getAllBranches().map { it.id })
        assertFalse(points.hasCachedAtms())
        assertTrue(points.hasCachedTerminals())
        assertFalse(points.hasCachedRegistryBranches())
    }
}
