/*
 * Shows an exchange-rate line chart for the instruments passed in the arguments, with one chip per
 * instrument and a group of range chips. Picking a range sets the period, an optional date window
 * and the x-axis formatter, then asks the view model for points. Picking an instrument reloads the
 * points for that instrument and resets the rate labels. Loaded points are sorted and mapped by
 * toEntries to x positions, which also refills the shared listOfDates, and then pushed into one
 * reused line data set. The axis formatters hold listOfDates by reference, so they label whatever
 * the last mapping put there.
 */
package kz.calsavo.app.ui.exchange.graph

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.chip.Chip
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setDrawable
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentExchangeGraphBinding
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.exchange.FinancialInstrument
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

const val PATTERN_MONTH = "MM"

class ExchangeGraphFragment : BaseFragment(R.layout.fragment_exchange_graph) {

    companion object {
        private const val ARG_INSTRUMENTS = "arg_instruments"
        /**
         * The list is copied into an ArrayList because putParcelableArrayList takes that type;
         * onCreate reads it back under the same key.
         */
        fun bundle(instruments: List<FinancialInstrument>) = Bundle().apply {
            putParcelableArrayList(ARG_INSTRUMENTS, ArrayList(instruments))
        }

        /**
         * Every toEntries branch puts its first point at x = 0, so the x axis starts exactly
         * there.
         */
        private const val AXIS_MIN = 0f
        /**
         * Extra room after the last x value, in x units; with a last slot at 36 the axis ends at
         * 36.25.
         */
        private const val AXIS_SPACE_MAX = 0.25f
    }

    private val binding: FragmentExchangeGraphBinding by viewBinding(FragmentExchangeGraphBinding::bind)
    private val forexAnalytics: ForexAnalytics by inject()
    private val viewModel: ExchangeGraphViewModel by lifecycleScope.viewModel(this)
    /**
     * Lazy because requireContext is only usable once the fragment is attached.
     */
    private val loader: ForteLoaderDialog by lazy {
        ForteLoaderDialog(
            requireContext()
        )
    }
    /**
     * Filled once in onCreate; chip positions in currenciesGroup match indexes in this list.
     */
    private val instruments: MutableList<FinancialInstrument> = mutableListOf()
    /**
     * Stays null when the arguments hold no instruments; requests are then sent with a null
     * instrument.
     */
    private var instrument: FinancialInstrument? = null
    /**
     * toEntries branches on this value, and each range setter overwrites it before a request.
     */
    private var period: ChartPeriod = ChartPeriod.DAY

    /**
     * Holds the x-axis slots. toEntries clears and refills it, and every axis formatter keeps this
     * same list, so it is changed in place and never reassigned.
     */
    private var listOfDates = mutableListOf<Date>()
    /**
     * dateFrom and dateTo hold ISO strings only for the one-, three- and six-month ranges; they
     * are null for day and year.
     */
    private var dateFrom: String? = null
    private var dateTo: String? = null
    /**
     * Set only as a side effect of getStartCalendar and cleared by resetDates; it is passed to the
     * request and comes back on each ChartEntry.
     */
    private var filteredPeriod: FilteredPeriod? = null

    /**
     * Filled at the start of toEntries; reading it earlier, for example through formEntryData,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var months: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
            ?.getParcelableArrayList<FinancialInstrument>(ARG_INSTRUMENTS)
            ?.let { instruments.addAll(it) }
    }

    /**
     * initListeners must run before setupInstruments, because checking the first chip there fires
     * the currency listener, which selects the instrument and makes the first chart request.
     * setDayValueFormatter runs last, so the y-axis formatter is built with that instrument
     * already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        setupGraph()
        observeViewModel()
        setupInstruments()
        setupAxis()
        setDayValueFormatter()
    }

    private fun setupInstruments() {
        if (instruments.isNotEmpty()) {
            // Preselects the first instrument so the first chip and the first request agree.
            instrument = instruments[0]
            instruments.forEachIndexed { index, financialInstrument ->
                val chip =
                    layoutInflater.inflate(
                        R.layout.view_single_chip,
                        binding.currenciesGroup,
                        false
                    ) as Chip
                // setDrawable receives the flag source and a local fallback from
                // getCurrencyDrawable; the chip icon is assigned only in its callback, so it can
                // appear after the chip is added.
                Glide
                    .with(requireContext())
                    .asDrawable()
                    .setDrawable(
                        financialInstrument.flagBaseCurrency,
                        getCurrencyDrawable(financialInstrument.baseCurrency)
                    ) {
                        chip.chipIcon = it
                    }
                chip.text = financialInstrument.nameFinancialInstrument
                binding.currenciesGroup.addView(chip)
                // Checking here fires the currency listener, which loads the first chart.
                if (index == 0) binding.currenciesGroup.check(chip.id)
            }
        }
    }

    @DrawableRes
    private fun getCurrencyDrawable(currency: Currency?): Int {
        // A null currency and any currency not listed, USD among them, get the dollar icon.
        return when (currency) {
            Currency.KZT -> R.drawable.ic_kz
            Currency.RUB -> R.drawable.ic_russia_rounded
            Currency.EUR -> R.drawable.ic_europe_rounded
            Currency.GBP -> R.drawable.ic_uk_rounded
            Currency.CAD -> R.drawable.ic_canada_rounded
            else -> R.drawable.ic_dollar_rounded
        }
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        // A chip group can report NO_ID when the checked chip is tapped again. Re-checking the
        // last id keeps exactly one range selected, and that re-check runs this listener again
        // with the real id.
        var lastCheckedId = binding.rangesGroup.checkedChipId
        binding.rangesGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == View.NO_ID) group.check(lastCheckedId) else {
                lastCheckedId = checkedId
                // The setter must run before getChartData because it writes the period, date
                // window and filteredPeriod that the request reads.
                when (checkedId) {
                    R.id.day -> setDayValueFormatter()
                    R.id.month -> setMonthValueFormatter()
                    R.id.threeMonths -> setThreeMonthsValueFormatter()
                    R.id.sixMonths -> setSixMonthsValueFormatter()
                    R.id.year -> setYearValueFormatter()
                }

                forexAnalytics.selectChartPeriod(checkedId)
                getChartData()
            }
        }

        // This is read before setupInstruments adds any chip, so it holds whatever the empty group
        // reports at that point.
        var lastCheckedCurrency = binding.currenciesGroup.checkedChipId
        binding.currenciesGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == View.NO_ID)
                group.check(lastCheckedCurrency)
            else {
                lastCheckedCurrency = checkedId
                val chip =
                    binding.currenciesGroup.findViewById<Chip>(checkedId)
                // The chip's position in the group is the instrument's index, which holds because
                // chips are added in list order and the group has no other children.
                val index = binding.currenciesGroup.indexOfChild(chip)
                instrument = instruments[index]
                getChartData()
                // The rate text goes back to "-" and both currency labels are reset for the new
                // instrument.
                updateRate()
                instrument?.baseCurrency?.code?.let { forexAnalytics.selectChartInstrument(it) }
            }
        }
    }

    private fun updateRate() {
        binding.rate.text = "-"
        val baseCurrency = instrument?.baseCurrency
        val quoteCurrency = instrument?.quoteCurrency

        // A null or unlisted currency maps to the tenge string; for example USD/KZT shows "dollar"
        // as base and "tenge" as quote.
        val quoteName = when (quoteCurrency) {
            Currency.RUB -> R.string.ruble
            Currency.USD -> R.string.dollar
            Currency.EUR -> R.string.europe
            Currency.GBP -> R.string.pound
            Currency.CAD -> R.string.canada_dollar
            else -> R.string.tenge
        }
        val baseName = when (baseCurrency) {
            Currency.RUB -> R.string.ruble
            Currency.USD -> R.string.dollar
            Currency.EUR -> R.string.europe
            Currency.GBP -> R.string.pound
            Currency.CAD -> R.string.canada_dollar
            else -> R.string.tenge
        }

        binding.quoteCurrency.text = getString(quoteName)
        binding.currency.text = getString(baseName)
    }

    /**
     * The chart is emptied at once; the real points arrive later through handleExchangeGraph. When
     * the chart has no data yet, this empty call is what creates the styled data set in setData.
     */
    private fun getChartData() {
        viewModel.getChartPoints(instrument, period, dateFrom, dateTo, filteredPeriod)
        setData(
            entries = arrayListOf(),
        )
    }

    /**
     * Points are sorted by date because toEntries walks them in order and expects time to
     * increase. An empty result drops the chart data, so the next setData builds a fresh data set.
     */
    private fun onPointsLoaded(points: List<ChartEntry>) {
        if (points.isNotEmpty()) {
            val entries = points.sortedBy { it.date }
            val graphEntries = entries.toEntries(period)
            setData(
                entries = graphEntries
            )
        } else {
            binding.chart.data = null
            binding.chart.invalidate()
            binding.chart.setNoDataText(requireContext().getString(R.string.no_chart_data_available))
        }
    }

    /**
     * When data already exists, the first data set is reused: only its values and mode change, and
     * the data set, the chart data and the chart are each notified. Otherwise a styled data set is
     * created.
     */
    private fun setData(
        entries: List<Entry>
    ) {
        binding.chart.invalidate()
        val dataset: LineDataSet
        if (binding.chart.data != null &&
            binding.chart.data.dataSetCount > 0 &&
            binding.chart.data != null
        ) {
            dataset = binding.chart.data.getDataSetByIndex(0) as LineDataSet
            dataset.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            dataset.values = entries
            // A single point has no line segment, so only then is a circle drawn.
            dataset.setDrawCircles(entries.size == 1)
            dataset.notifyDataSetChanged()
            binding.chart.data.notifyDataChanged()
            binding.chart.notifyDataSetChanged()
            // A new CustomMarkerView is installed on every refresh through this branch, which
            // replaces the ChartMarker set in setupGraph.
            val markerView: CustomMarkerView =
                CustomMarkerView(requireContext(), R.layout.custom_marker_view)
            binding.chart.marker = markerView
        } else {
            // This branch runs on the very first call and after onPointsLoaded has cleared the
            // chart; its styling carries over to later reuses.
            dataset = LineDataSet(entries, "")
            dataset.setDrawValues(false)
            dataset.setDrawIcons(false)
            dataset.setDrawCircles(false)
            dataset.lineWidth = 3f
            dataset.enableDashedHighlightLine(10f, 5f, 0f)
            dataset.fillColor = ContextCompat.getColor(requireContext(), R.color.graphFillColor)
            dataset.setDrawFilled(true)
            // The area is filled down to the left axis minimum, which is the bottom of the visible
            // range, not zero.
            dataset.fillFormatter = IFillFormatter { _, _ ->
                binding.chart.axisLeft.axisMinimum
            }
            val dataSets: ArrayList<ILineDataSet> = arrayListOf(dataset)
            val data = LineData(dataSets)
            binding.chart.data = data
        }
    }

    /**
     * The five range setters share the same axis reset and differ only in period, date window and
     * x formatter. Day uses DAY with no window, and its labels are slot times.
     */
    private fun setDayValueFormatter() {
        period = ChartPeriod.DAY
        resetDates()

        val axis = binding.chart.xAxis
        val leftAxis = binding.chart.axisLeft
        // The minimum is pinned at 0, any fixed maximum is cleared and the zoom is reset, so a new
        // range is not shown at the previous range's zoom.
        axis.axisMinimum = AXIS_MIN
        axis.resetAxisMaximum()
        axis.spaceMax = AXIS_SPACE_MAX
        binding.chart.setScaleMinima(1f, 1f)
        binding.chart.resetZoom()

        // The formatter gets the listOfDates reference itself, so it sees the slots toEntries
        // builds later.
        axis.valueFormatter = DayValueFormatter(listOfDates)
        // The y formatter is replaced only once an instrument is known, using that instrument's
        // number of decimals.
        instrument?.let {
            leftAxis.valueFormatter = YAxisValueFormatter(it.decimal)
        }
    }

    /**
     * YEAR period with a one-month window; toEntries makes one slot per day.
     */
    private fun setMonthValueFormatter() {
        period = ChartPeriod.YEAR
        setDates(FilteredPeriod.MONTH)

        val axis = binding.chart.xAxis
        val leftAxis = binding.chart.axisLeft
        axis.axisMinimum = AXIS_MIN
        axis.resetAxisMaximum()
        axis.spaceMax = AXIS_SPACE_MAX
        binding.chart.setScaleMinima(1f, 1f)
        binding.chart.resetZoom()

        axis.valueFormatter = MonthValueFormatter(listOfDates)
        instrument?.let {
            leftAxis.valueFormatter = YAxisValueFormatter(it.decimal)
        }
    }

    /**
     * YEAR period with a three-month window; toEntries makes one slot per week.
     */
    private fun setThreeMonthsValueFormatter() {
        period = ChartPeriod.YEAR
        setDates(FilteredPeriod.THREE_MONTH)

        val axis = binding.chart.xAxis
        val leftAxis = binding.chart.axisLeft
        axis.axisMinimum = AXIS_MIN
        axis.resetAxisMaximum()
        axis.spaceMax = AXIS_SPACE_MAX
        binding.chart.setScaleMinima(1f, 1f)
        binding.chart.resetZoom()

        axis.valueFormatter = MonthValueFormatter(listOfDates)
        instrument?.let {
            leftAxis.valueFormatter = YAxisValueFormatter(it.decimal)
        }
    }

    /**
     * YEAR period with a six-month window; toEntries makes one slot per two weeks.
     */
    private fun setSixMonthsValueFormatter() {
        period = ChartPeriod.YEAR
        setDates(FilteredPeriod.SIX_MONTH)

        val axis = binding.chart.xAxis
        val leftAxis = binding.chart.axisLeft
        axis.axisMinimum = AXIS_MIN
        axis.resetAxisMaximum()
        axis.spaceMax = AXIS_SPACE_MAX
        binding.chart.setScaleMinima(1f, 1f)
        binding.chart.resetZoom()

        axis.valueFormatter = MonthValueFormatter(listOfDates)
        instrument?.let {
            leftAxis.valueFormatter = YAxisValueFormatter(it.decimal)
        }
    }

    /**
     * YEAR period with no window, so filteredPeriod is null and toEntries groups points by
     * calendar month.
     */
    private fun setYearValueFormatter() {
        period = ChartPeriod.YEAR
        resetDates()

        val axis = binding.chart.xAxis
        val leftAxis = binding.chart.axisLeft
        axis.axisMinimum = AXIS_MIN
        axis.resetAxisMaximum()
        axis.spaceMax = AXIS_SPACE_MAX
        binding.chart.setScaleMinima(1f, 1f)
        binding.chart.resetZoom()

        axis.valueFormatter = YearValueFormatter(listOfDates)
        instrument?.let {
            leftAxis.valueFormatter = YAxisValueFormatter(it.decimal)
        }
    }

    /**
     * The parameter here is a FilteredPeriod and shadows the ChartPeriod field. The window runs
     * from midnight N months back to now, and both ends are sent as ISO strings.
     */
    private fun setDates(period: FilteredPeriod) {
        val dateFrom = getStartCalendar(period)

        val dateTo = Calendar.getInstance()
        this.dateFrom = DateUtils.formatToISOWithoutMillis(dateFrom.time)
        this.dateTo = DateUtils.formatToISOWithoutMillis(dateTo.time)
    }

    /**
     * With no window and no filter, the request carries no bounds, and toEntries takes its DAY or
     * month-grouping path.
     */
    private fun resetDates() {
        filteredPeriod = null
        dateFrom = null
        dateTo = null
    }

    /**
     * Midnight today moved back by the range; for example, 15 March at 14:20 with THREE_MONTH
     * gives 15 December at 00:00. Milliseconds are left unchanged. Each branch also stores the
     * range in filteredPeriod.
     */
    private fun getStartCalendar(period: FilteredPeriod): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.HOUR_OF_DAY, 0)

            when (period) {
                FilteredPeriod.MONTH -> {
                    add(Calendar.MONTH, -1)
                    filteredPeriod = period
                }
                FilteredPeriod.THREE_MONTH -> {
                    add(Calendar.MONTH, -3)
                    filteredPeriod = period
                }
                FilteredPeriod.SIX_MONTH -> {
                    add(Calendar.MONTH, -6)
                    filteredPeriod = period
                }
            }
        }
    }

    private fun setupAxis() {
        val xAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor =
            ContextCompat.getColor(requireContext(), R.color.textColorLight)
        xAxis.textSize = 10f
        // Granularity 1 keeps labels on whole x values, which are slot indexes in listOfDates.
        xAxis.granularity = 1.0f
        xAxis.enableGridDashedLine(5f, 5f, 0f)


        val leftAxis = binding.chart.axisLeft
        val rightAxis = binding.chart.axisRight
        rightAxis.isEnabled = false
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        leftAxis.textColor =
            ContextCompat.getColor(requireContext(), R.color.textColorLight)
        leftAxis.textSize = 10f
        leftAxis.labelCount = 5
    }

    /**
     * Horizontal drag and scale are allowed, while vertical scaling is off, so zooming only
     * stretches time.
     */
    private fun setupGraph() {
        binding.chart.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.chart.description.isEnabled = false
        binding.chart.setTouchEnabled(true)
        binding.chart.legend.isEnabled = false
        binding.chart.setDrawGridBackground(false)
        binding.chart.isDragEnabled = true
        binding.chart.setScaleEnabled(false)
        binding.chart.setScaleXEnabled(true)
        binding.chart.setScaleYEnabled(false)
        binding.chart.setPinchZoom(true)

        // The line paint gets a vertical gradient from 0 to 1500 px that repeats further down.
        binding.chart.renderer.paintRender.shader = LinearGradient(
            0f,
            0f,
            0f,
            1500f,
            ContextCompat.getColor(
                requireContext(),
                R.color.graphLineStartColor
            ),
            ContextCompat.getColor(
                requireContext(),
                R.color.graphLineEndColor
            ),
            Shader.TileMode.REPEAT
        )

        // This marker stays only until setData first refreshes existing data.
        val marker = ChartMarker(requireContext())

        // center the marker on the highlighted entry
        marker.setOffset(
            -(marker.width.toFloat() / 2),
            -(marker.height.toFloat() / 2)
        )

        binding.chart.marker = marker
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.getExchangeGraphLiveData().observe(viewLifecycleOwner, ::handleExchangeGraph)
        viewModel.getLastClosedOrderLiveData().observe(viewLifecycleOwner, ::handleLastClosedOrder)
    }

    private fun handleExchangeGraph(resource: Resource<List<ChartEntry>>) {
        // The loader is shown only while a Loading state is current; any other state hides it.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onPointsLoaded(resource.data)
        }
    }

    private fun handleLastClosedOrder(resource: Resource<Double>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onLastClosedOrderLoaded(resource.data)
        }
    }

    private fun onLastClosedOrderLoaded(lastRate: Double) {
        // The precision comes from the instrument's decimals; for example, 451.236 with 2 decimals
        // gives "451.24". The replace step undoes a comma decimal separator, and zero or negative
        // rates show "-".
        if (lastRate > 0) {
            binding.rate.text =
                String.format("%." + instrument?.decimal.toString() + "f", lastRate)
                    .replace(',', '.')
        } else {
            binding.rate.text = "-"
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }

    /**
     * Maps sorted points to x positions and rebuilds listOfDates as the axis slots. DAY places
     * points on a 15-minute grid. YEAR with a filter places them on fixed-step slots (a day, a
     * week or two weeks), spreading points inside a slot by fractions. YEAR with no filter spreads
     * them inside calendar-month slots.
     */
    private fun List<ChartEntry>.toEntries(period: ChartPeriod): List<Entry> {
        // The list is cleared in place because the axis formatters share it.
        listOfDates.clear()
        val calendar = Calendar.getInstance()

        // In the filtered branches, currentDate is the start of the current slot and plannedDate
        // the start of the next.
        var currentDate = calendar.time
        var plannedDate = calendar.time

        // Loaded before any formEntryData call below.
        months = resources.getStringArray(R.array.short_months)

        return when (period) {
            // The grid is built once from the first point: from its hour at :00 through the last
            // hour of the day's dates, in 15-minute steps. Each point's x is its slot index plus
            // its offset within the slot.
            ChartPeriod.DAY -> {
                val entries = arrayListOf<Entry>()
                this.forEach {
                    calendar.time = it.date
                    val hours = calendar[Calendar.HOUR_OF_DAY]
                    val minutes = calendar[Calendar.MINUTE]
                    // For a point at 9:37, minutes % 15 = 7, so the fraction is 7/15 ≈ 0.47.
                    val fraction = (minutes % 15).toFloat() / 15

                    if (listOfDates.isEmpty()) {
                        val intervalInMinutes = 15
                        // The first and last hours come from the use case's date list, which is in
                        // response order.
                        val time = it.listOfDates[it.listOfDates.size - 1]
                        val endDate = DateUtils.format(time, "HH").toInt()
                        val startDate =
                            DateUtils.format(
                                it.listOfDates[0],
                                "HH"
                            ).toInt()
                        // For hours 9 through 17: difference = 9 and steps = 36, so the grid has
                        // 37 slots from 9:00 to 18:00.
                        val difference = endDate - startDate + 1
                        calendar[Calendar.MINUTE] = 0
                        listOfDates.add(calendar.time)
                        // four 15-minute slots per hour
                        val steps = difference * 4
                        var i = 0
                        while (i < steps) {
                            calendar.add(Calendar.MINUTE, intervalInMinutes)
                            listOfDates.add(calendar.time)
                            i += 1
                        }
                    }
                    // Grid building moved the calendar, so the point's own hour is restored and
                    // its minutes rounded down to a multiple of 15.
                    calendar[Calendar.HOUR_OF_DAY] = hours
                    when {
                        minutes < 15 -> {
                            calendar[Calendar.MINUTE] = 0
                        }
                        else -> {
                            val min = minutes - (minutes.rem(15))
                            calendar[Calendar.MINUTE] = min
                        }
                    }
                    // The match compares whole Dates, which works because the use case zeroes
                    // seconds. For 9:37 on a 9:00 grid the slot is 9:30 at index 2, so x ≈ 2.47.
                    // With no matching slot the index is -1.
                    val index = listOfDates.indexOfFirst { it == calendar.time }
                    val entryData = DateUtils.formatToHoursAndMinutes(it.date)
                    // The entry data string becomes the marker's date label.
                    val entry = Entry(index + fraction, it.rate.toFloat(), entryData)
                    entries.add(entry)
                }
                entries
            }
            ChartPeriod.YEAR -> {
                // shift is the last x used, size the number of points counted in the current slot
                // or month, and number the month of the current group.
                var shift = 0.0
                var size = 0
                var month = 0
                val entries = arrayListOf<Entry>()
                var number = 0
                this.forEach {
                    var entryData: String
                    when (it.filteredPeriod) {
                        // Daily slots. The first point opens slot 0 at its own date; later points
                        // either fall inside the open slot or advance the grid by exactly one step
                        // per point.
                        FilteredPeriod.MONTH -> {
                            calendar.time = it.date
                            val monthNumber = DateUtils.format(it.date, "MM").toInt()
                            entryData = formEntryData(calendar, monthNumber)

                            if (listOfDates.isEmpty()) {
                                listOfDates.add(it.date)
                                currentDate = it.date
                                calendar.time = it.date
                                calendar.add(Calendar.DATE, 1)
                                plannedDate = calendar.time
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else if (it.date != plannedDate && it.date.before(plannedDate)) {
                                size = it.listOfDates
                                    .count {
                                        it.before(plannedDate) && it.after(currentDate)
                                    }
                                shift += (1.0 / (size + 1))
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else {
                                // A new slot opens at index listOfDates.size. A point exactly on
                                // the slot start gets a whole x; any other point is offset inside
                                // the new slot the same way.
                                shift = listOfDates.size.toDouble()
                                listOfDates.add(plannedDate)
                                currentDate = plannedDate
                                calendar.time = plannedDate
                                calendar.add(Calendar.DATE, 1)
                                plannedDate = calendar.time
                                if (it.date == currentDate) {
                                    val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                } else {
                                    size = it.listOfDates
                                        .count {
                                            it.before(plannedDate) && it.after(
                                                currentDate
                                            )
                                        }
                                    shift += (1.0 / (size + 1))
                                    val entry =
                                        Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                }
                            }
                        }
                        // Same slot logic as MONTH, with a one-week step.
                        FilteredPeriod.THREE_MONTH -> {
                            calendar.time = it.date
                            val monthNumber = DateUtils.format(it.date, "MM").toInt()
                            entryData = formEntryData(calendar, monthNumber)

                            if (listOfDates.isEmpty()) {
                                listOfDates.add(it.date)
                                currentDate = it.date
                                calendar.time = it.date
                                calendar.add(Calendar.WEEK_OF_MONTH, 1)
                                plannedDate = calendar.time
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else if (it.date != plannedDate && it.date.before(plannedDate)) {
                                size = it.listOfDates
                                    .count {
                                        it.before(plannedDate) && it.after(currentDate)
                                    }
                                shift += (1.0 / (size + 1))
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else {
                                shift = listOfDates.size.toDouble()
                                listOfDates.add(plannedDate)
                                currentDate = plannedDate
                                calendar.time = plannedDate
                                calendar.add(Calendar.WEEK_OF_MONTH, 1)
                                plannedDate = calendar.time
                                if (it.date == currentDate) {
                                    val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                } else {
                                    size = it.listOfDates
                                        .count {
                                            it.before(plannedDate) && it.after(
                                                currentDate
                                            )
                                        }
                                    shift += (1.0 / (size + 1))
                                    val entry =
                                        Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                }
                            }
                        }
                        // Same slot logic as MONTH, with a two-week step.
                        FilteredPeriod.SIX_MONTH -> {
                            calendar.time = it.date
                            val monthNumber = DateUtils.format(it.date, "MM").toInt()
                            entryData = formEntryData(calendar, monthNumber)

                            if (listOfDates.isEmpty()) {
                                listOfDates.add(it.date)
                                currentDate = it.date
                                calendar.time = it.date
                                calendar.add(Calendar.WEEK_OF_MONTH, 2)
                                plannedDate = calendar.time
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else if (it.date != plannedDate && it.date.before(plannedDate)) {
                                size = it.listOfDates
                                    .count {
                                        it.before(plannedDate) && it.after(currentDate)
                                    }
                                shift += (1.0 / (size + 1))
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else {
                                shift = listOfDates.size.toDouble()
                                listOfDates.add(plannedDate)
                                currentDate = plannedDate
                                calendar.time = plannedDate
                                calendar.add(Calendar.WEEK_OF_MONTH, 2)
                                plannedDate = calendar.time
                                if (it.date == currentDate) {
                                    val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                } else {
                                    size = it.listOfDates
                                        .count {
                                            it.before(plannedDate) && it.after(
                                                currentDate
                                            )
                                        }
                                    shift += (1.0 / (size + 1))
                                    val entry =
                                        Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                }
                            }
                        }
                        else -> {
                            // With no filter, each calendar month is one slot, and the points in
                            // it are spread evenly by the number of dates in that month number.
                            calendar.time = it.date
                            month = DateUtils.format(it.date, "MM").toInt()
                            entryData = formEntryData(calendar, month)


                            if (listOfDates.isEmpty()) {
                                listOfDates.add(it.date)
                                size = it.listOfDates
                                    .count {
                                        DateUtils
                                            .format(it, "MM")
                                            .toInt() == month
                                    }
                                number = month
                                val entry = Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                entries.add(entry)
                            } else {
                                // Same month: 20 points in January give x = 0, 0.05, …, 0.95, and
                                // the first February point then gets x = 1.
                                if (month == number) {
                                    shift += (1.0 / size)
                                    val entry =
                                        Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                } else {
                                    // A new month opens slot listOfDates.size and recounts its
                                    // dates.
                                    size = it.listOfDates
                                        .count {
                                            DateUtils
                                                .format(it, "MM")
                                                .toInt() == month
                                        }
                                    shift = listOfDates.size.toDouble()
                                    listOfDates.add(it.date)
                                    number = month
                                    val entry =
                                        Entry(shift.toFloat(), it.rate.toFloat(), entryData)
                                    entries.add(entry)
                                }
                            }
                        }
                    }
                }
                entries
            }
        }
    }

    /**
     * Builds "day month" from the short month names; monthNumber is one-based, so 5 March gives "5
     * " followed by months[2].
     */
    private fun formEntryData(calendar: Calendar, monthNumber: Int? = null): String {
        val day = calendar[Calendar.DAY_OF_MONTH].toString()
        val month = monthNumber?.minus(1)?.let { months[it] } ?: months[calendar[Calendar.MONTH]]
        return "$day $month"
    }
}
