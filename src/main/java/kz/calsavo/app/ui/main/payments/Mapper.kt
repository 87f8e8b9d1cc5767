/*
 * Converts between the payment screens' domain models and the network DTOs in both directions, and
 * builds the request body for preparing a payment. Service data goes from ServiceDTO or
 * ServiceWithDetailsDTO into Service and its ServiceField list, and back out through
 * toServiceWithDetailsDTO, with categories, fields and dictionary values handled by the smaller
 * helpers. Field values reach the prepare request through getValue, which resolves dictionary
 * selections and normalizes phone numbers. Response DTOs for prepare, confirm and payment details
 * become UI models, and the enum conversions depend on both sides having matching constant names
 * or values. History and region helpers reshape aggregated and localized data for lists.
 */
package kz.calsavo.app.ui.main.payments

import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.entity.DictionaryValue
import kz.calsavo.app.entity.DictionaryValueDTO
import kz.calsavo.app.entity.LocalizedName
import kz.calsavo.app.entity.LocalizedNameDTO
import kz.calsavo.app.entity.Payment
import kz.calsavo.app.entity.PreloadedService
import kz.calsavo.app.entity.Region
import kz.calsavo.app.entity.RegionDTO
import kz.calsavo.app.entity.RegionsData
import kz.calsavo.app.entity.RegionsDataDTO
import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceCategoryDetails
import kz.calsavo.app.entity.ServiceCategoryDetailsDTO
import kz.calsavo.app.entity.ServiceDTO
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldDTO
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.entity.ServiceView
import kz.calsavo.app.entity.ServiceViewDTO
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.entity.payment.PaymentProductTypeDTO
import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceCategoryDTO
import kz.calsavo.app.entity.payment.ServiceFieldDictionaryValueDTO
import kz.calsavo.app.entity.payment.ServiceFieldPaymentDTO
import kz.calsavo.app.entity.payment.ServicePaymentDTO
import kz.calsavo.app.entity.payment.ServiceWithDetailsDTO
import kz.calsavo.app.entity.paymentHistory.AggregatedPaymentDTO
import kz.calsavo.app.ui.main.payments.history.payment.details.adapter.PaymentDetailItem
import kz.calsavo.app.ui.main.payments.history.payment.model.DataToRepeatPayment
import kz.calsavo.app.ui.main.payments.history.payment.model.DataToRepeatPaymentDTO
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsDividerProperty
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsHeaderProperty
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsItemProperty
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsProperties
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResult
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResultDTO
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryAggregated
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PreparedPaymentData
import kz.calsavo.app.ui.main.payments.history.payment.model.PreparedPaymentDataDTO
import kz.calsavo.app.ui.main.payments.invoice.usecase.MsbPreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.model.ConfirmPaymentResultDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase.PreparePaymentUseCase
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentRequestDTO
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResultDTO

/**
 * Number of decimal places kept for amounts in prepare requests; the amount is converted to Double
 * only after this rounding.
 */
private const val AMOUNT_PRECISION = 2

/**
 * Builds the prepare request for a regular service payment. Each field's sid becomes an input key
 * mapped to its resolved value from getValue, and a null result becomes an empty string, so every
 * field is sent. For example, fields with sids account and phoneNumber give a map with exactly
 * those two keys. If two fields share a sid, associate keeps the later one.
 */
fun PreparePaymentUseCase.Params.toRequestModel(): PreparePaymentRequestDTO {
    val sum = DecimalUtils.round(this.sum.amount, AMOUNT_PRECISION).toDouble()
    val fieldToValue = fields.associate { field -> field.sid to field.getValue().orEmpty() }
    return PreparePaymentRequestDTO(
        serviceId = serviceId,
        amount = sum,
        currency = this.sum.currency,
        productId = product.productId,
        productType = product.productType,
        productDetailedType = productDetailedType,
        inputs = fieldToValue,
        cardAccountIban = product.getCardAccountIban(),
        additionalInfo = additionalInfo,
        templateId = templateId,
        bonusAmount = bonusAmount
    )
}

/**
 * In the MSB variant the inputs are already name/value pairs, so values are sent as given, with no
 * dictionary or phone resolution and no empty-string default. templateId and bonusAmount are not
 * passed, so the DTO defaults apply.
 */
fun MsbPreparePaymentUseCase.Params.toRequestModel(): PreparePaymentRequestDTO {
    val sum = DecimalUtils.round(this.sum.amount, AMOUNT_PRECISION).toDouble()
    val fieldToValue = inputs.associate { field -> field.name to field.value }
    return PreparePaymentRequestDTO(
        serviceId = serviceId,
        amount = sum,
        currency = this.sum.currency,
        productId = product.productId,
        productType = product.productType,
        productDetailedType = productDetailedType,
        inputs = fieldToValue,
        cardAccountIban = product.getCardAccountIban(),
        additionalInfo = additionalInfo
    )
}

/**
 * Resolves the value to send for a field. For DICTIONARY and SUB_DICTIONARY fields the stored
 * value may be either an element's key or its display value. A key match is tried first, then a
 * value match, and both return the element's value. If neither matches, the result is null, which
 * toRequestModel turns into an empty string.
 */
fun ServiceField.getValue() = if (
    fieldType == ServiceFieldType.SUB_DICTIONARY || fieldType == ServiceFieldType.DICTIONARY
) {
    // Example: with an element keyed 1 whose value is A, a stored value of 1 matches the key and
    // returns A; a stored value of A fails the key search, and the second search returns A.
    dictionaryValues.firstOrNull { it.key == value }?.value
        ?: dictionaryValues.firstOrNull { it.value == value }?.value
} else {
    // The sid comparison is exact, so only a field whose sid is literally phoneNumber is parsed
    // with its mask. A null value stays null, and all other fields return their value unchanged.
    if (sid == "phoneNumber") value?.let { PhoneNumberParser.parse(it, mask) } else value
}

/**
 * Для полей-справочников возвращает значение элемента, ключ которого равен строке;
 * для остальных полей возвращает саму строку
 */
fun String.getKeyForValue(type: ServiceFieldPaymentDTO): String? = when (type.fieldType) {
    // Unlike getValue, only key matches are looked up here, so a string that is already a display
    // value yields null.
    ServiceFieldPaymentDTO.ServiceFieldType.SUB_DICTIONARY,
    ServiceFieldPaymentDTO.ServiceFieldType.DICTIONARY -> type.dictionaryValues.firstOrNull { it.key == this }?.value
    else -> this
}

/**
 * Builds the details DTO positionally, so the argument order must follow the ServiceWithDetailsDTO
 * constructor. The literal null, empty string, true, false and null arguments are the same for
 * every converted service; nothing from Service fills those slots. Fields and nested services go
 * through their own mappers.
 */
fun Service.toServiceWithDetailsDTO(): ServiceWithDetailsDTO = ServiceWithDetailsDTO(
    id,
    serviceCategory.toServiceCategoryDTO(),
    null,
    name,
    "",
    sid,
    isNeedCheckBeforePrepare,
    canBeScheduled,
    amountable,
    amountEditable,
    true,
    hidden,
    logo,
    isExpress,
    createdAt,
    serviceFields.map { it.toServiceFieldPaymentDTO() },
    nestedServices.map { it.toServicePaymentDTO() },
    false,
    null,
    null,
    useBonus
)

/**
 * Reverses toServiceWithDetailsDTO for the properties it carries. Nested services come back
 * through ServicePaymentDTO.toService, so they return with empty field lists and a blank category.
 */
fun ServiceWithDetailsDTO.toService(): Service = Service(
    amountable = amountable,
    amountEditable = amountEditable,
    canBeScheduled = canBeScheduled,
    createdAt = createdAt,
    hidden = hidden,
    id = id,
    isExpress = isExpress,
    isNeedCheckBeforePrepare = isNeedCheckBeforePrepare,
    logo = logo,
    name = name,
    nestedServices = nestedServices.map { it.toService() },
    serviceCategory = serviceCategory.toServiceCategoryDetails(),
    serviceFields = serviceFields.map { it.toServiceField() },
    sid = sid,
    useBonus = useBonus
)

/**
 * A ServicePaymentDTO carries no category details, fields or amount flags. The result therefore
 * has a category whose four strings are empty, no fields or nested services, and amountable,
 * amountEditable and isNeedCheckBeforePrepare set to false. serviceCategoryId is not read.
 */
fun ServicePaymentDTO.toService(): Service = Service(
    canBeScheduled = canBeScheduled,
    createdAt = createdAt,
    hidden = hidden,
    id = id,
    isExpress = isExpress,
    isNeedCheckBeforePrepare = false,
    logo = logo,
    name = name,
    nestedServices = emptyList(),
    serviceCategory = ServiceCategoryDetails(
        id = "",
        logo = "",
        name = "",
        sid = ""
    ),
    serviceFields = emptyList(),
    sid = sid,
    amountable = false,
    amountEditable = false
)

/**
 * label is empty and enabled is always true here; nested services and fields are
 * not carried.
 */
fun Service.toServicePaymentDTO(): ServicePaymentDTO = ServicePaymentDTO(
    id = id,
    serviceCategoryId = serviceCategory.id,
    name = name,
    label = "",
    sid = sid,
    canBeScheduled = canBeScheduled,
    enabled = true,
    hidden = hidden,
    logo = logo,
    isExpress = isExpress,
    createdAt = createdAt
)

/**
 * Copies the four category properties unchanged. Together with toServiceCategoryDTO below, a round
 * trip keeps id, logo, name and sid.
 */
fun ServiceCategoryDTO.toServiceCategoryDetails(): ServiceCategoryDetails = ServiceCategoryDetails(
    id = id,
    logo = logo,
    name = name,
    sid = sid
)

fun ServiceCategoryDetails.toServiceCategoryDTO(): ServiceCategoryDTO = ServiceCategoryDTO(
    id = id,
    logo = logo,
    name = name,
    sid = sid,
)

/**
 * Writes each template input into the service field with the same sid, changing the fields in
 * place, and apply returns the same template. Every field is compared with every input, so when
 * several inputs share a name, the last one in the inputs list wins. Fields without a matching
 * input keep their current value.
 */
fun PaymentTemplateWithDetailsV2DTO.mapInputsToServiceField() = apply {
    serviceWithDetails.serviceFields.forEach { field ->
        inputs.forEach { input ->
            if (field.sid == input.name) {
                field.value = input.value
            }
        }
    }
}

/**
 * When the DTO type has no domain counterpart with the same value, fieldType falls back to TEXT.
 * logo and programCode are null because the DTO carries neither, and showName copies editable
 * instead of following the name-comparison rule used for catalog fields.
 */
fun ServiceFieldPaymentDTO.toServiceField(): ServiceField = ServiceField(
    createdAt = createdAt,
    defaultValue = defaultValue,
    description = description,
    dictionaryValues = dictionaryValues.map { it.toDictionaryValue() },
    editable = editable,
    fieldType = fieldType.toServiceFieldType() ?: ServiceFieldType.TEXT,
    id = id,
    isRequired = isRequired,
    logo = null,
    mask = mask,
    name = name,
    parentFieldSid = parentFieldSid,
    programCode = null,
    showName = editable,
    sid = sid,
    placeholder = placeholder,
    value = value
)

/**
 * Reverses toServiceField. An unmatched type also falls back to TEXT, and logo, programCode and
 * maxCharsNumber are not carried into the DTO.
 */
fun ServiceField.toServiceFieldPaymentDTO(): ServiceFieldPaymentDTO = ServiceFieldPaymentDTO(
    id = id,
    sid = sid,
    fieldType = fieldType.toServiceFieldPaymentDTOServiceFieldType()
        ?: ServiceFieldPaymentDTO.ServiceFieldType.TEXT,
    name = name,
    description = description,
    placeholder = placeholder,
    isRequired = isRequired,
    defaultValue = defaultValue,
    dictionaryValues = dictionaryValues.map { it.toServiceFieldDictionaryValueDTO() },
    createdAt = createdAt,
    parentFieldSid = parentFieldSid,
    mask = mask,
    value = value,
    showName = showName,
    editable = editable
)

fun ServiceFieldDictionaryValueDTO.toDictionaryValue(): DictionaryValue = DictionaryValue(
    key = key,
    parentValue = parentValue,
    value = value
)

fun DictionaryValue.toServiceFieldDictionaryValueDTO(): ServiceFieldDictionaryValueDTO =
    ServiceFieldDictionaryValueDTO(
        key = key,
        parentValue = parentValue,
        value = value
    )

/**
 * Matches the two enums through fromValue by their value strings, not by constant name. A value
 * unknown to the target gives null, which the callers in this file replace with TEXT.
 */
fun ServiceFieldPaymentDTO.ServiceFieldType.toServiceFieldType(): ServiceFieldType? =
    ServiceFieldType.fromValue((value))

fun ServiceFieldType.toServiceFieldPaymentDTOServiceFieldType(): ServiceFieldPaymentDTO.ServiceFieldType? =
    ServiceFieldPaymentDTO.ServiceFieldType.fromValue((value))

/**
 * Maps a catalog service and passes every logo through updateLogo: the service's own, the
 * category's and, recursively, each nested service's. Each field is mapped with its index and the
 * owning ServiceDTO, so it can compare its name with the previous field and pick up the device
 * program code. serviceViews stays null when the DTO has none.
 */
fun ServiceDTO.toService(updateLogo: (String) -> String): Service = Service(
    amountable = amountable,
    amountEditable = amountEditable,
    canBeScheduled = canBeScheduled,
    createdAt = createdAt,
    hidden = hidden,
    id = id,
    isExpress = isExpress,
    isNeedCheckBeforePrepare = isNeedCheckBeforePrepare,
    logo = updateLogo(logo),
    name = name,
    nestedServices = nestedServices.map { it.toService(updateLogo) },
    serviceCategory = serviceCategory.toServiceCategory(updateLogo),
    serviceFields = serviceFields.mapIndexed { index, field ->
        field.toServiceField(index, this)
    },
    serviceViews = serviceViews?.map { it.toServiceView() },
    sid = sid,
    useBonus = useBonus
)

/**
 * Same mapping without logo rewriting. serviceViews is not passed, so Service uses its default for
 * it.
 */
fun ServiceDTO.toService(): Service = Service(
    amountable = amountable,
    amountEditable = amountEditable,
    canBeScheduled = canBeScheduled,
    createdAt = createdAt,
    hidden = hidden,
    id = id,
    isExpress = isExpress,
    isNeedCheckBeforePrepare = isNeedCheckBeforePrepare,
    logo = logo,
    name = name,
    nestedServices = nestedServices.map { it.toService() },
    serviceCategory = serviceCategory.toServiceCategory(),
    serviceFields = serviceFields.mapIndexed { index, field ->
        field.toServiceField(index, this)
    },
    sid = sid,
    useBonus = useBonus
)

/**
 * Category counterpart of the updateLogo mapping; only the logo is rewritten.
 */
private fun ServiceCategoryDetailsDTO.toServiceCategory(
    updateLogo: (String) -> String
): ServiceCategoryDetails {
    return ServiceCategoryDetails(
        id = id,
        logo = updateLogo(logo),
        sid = sid,
        name = name
    )
}

private fun ServiceCategoryDetailsDTO.toServiceCategory(): ServiceCategoryDetails {
    return ServiceCategoryDetails(
        id = id,
        logo = logo,
        sid = sid,
        name = name
    )
}

/**
 * The index must be the field's position in service.serviceFields, which mapIndexed in the callers
 * ensures. Example: fields named Account, Account, Amount at indexes 0, 1 and 2 get showName true,
 * false and true. editable is always true, and the field logo is the service's logo as given in
 * the DTO, not rewritten.
 */
private fun ServiceFieldDTO.toServiceField(
    index: Int,
    service: ServiceDTO
): ServiceField {
    val prevIndex = index - 1
    // The name is shown only when it differs from the previous field's name
    val showField = index <= 0 || service.serviceFields[prevIndex].name != name
    // programCode is set only on the field whose sid equals the phoneNumberSid parameter of the
    // device program. When deviceProgram, its parameters or that key is absent, every field gets
    // null.
    val phoneNumberSid = service.deviceProgram?.parameters?.get("phoneNumberSid")
    val deviceProgramCode = if (phoneNumberSid == sid) service.deviceProgram?.code else null
    return ServiceField(
        createdAt = createdAt,
        defaultValue = defaultValue,
        description = description,
        dictionaryValues = dictionaryValues.map { it.toDictionaryValue() },
        editable = true,
        fieldType = fieldType,
        id = id,
        isRequired = isRequired,
        logo = service.logo,
        mask = mask,
        name = name,
        parentFieldSid = parentFieldSid,
        programCode = deviceProgramCode,
        showName = showField,
        sid = sid,
        placeholder = placeholder,
        maxCharsNumber = maxCharsNumber
    )
}

private fun ServiceViewDTO.toServiceView(): ServiceView {
    return ServiceView(
        sid = sid,
        name = name,
        position = position
    )
}

private fun DictionaryValueDTO.toDictionaryValue(): DictionaryValue {
    return DictionaryValue(
        key = key,
        parentValue = parentValue,
        value = value
    )
}

/**
 * valueOf throws IllegalArgumentException unless PaymentStatus has a constant with the DTO status
 * name, so both enums must keep matching names. isPayKeyBannerVisible is always false from this mapping.
 */
fun ConfirmPaymentResultDTO.toModel(): ConfirmPaymentResult {
    return ConfirmPaymentResult(
        paymentId = paymentId,
        canCreateTemplate = canCreateTemplate,
        canCreateRegularTemplate = canCreateRegularTemplate,
        status = PaymentStatus.valueOf(status.name),
        inputDetails = inputDetails,
        isPayKeyBannerVisible = false
    )
}

fun PreparePaymentResultDTO.toModel(): PreparePaymentResult =
    PreparePaymentResult(
        amount = amount,
        commission = commission,
        total = total,
        needToCheckOtp = needToCheckOtp,
        needToCheck3ds = needToCheck3ds,
        paymentId = paymentId,
        prepared3dsData = prepared3dsData,
        paidByCard = paidByCard,
        paidByBonus = paidByBonus
    )

/**
 * canGetCheck becomes canDownloadReceipt. status goes through PaymentStatus.valueOf, which throws
 * IllegalArgumentException if no constant has the DTO status name. canMakePaymentFromTemplate
 * decides which kind of repeat data is built.
 */
fun PaymentDetailsResultDTO.toModel(): PaymentDetailsResult =
    PaymentDetailsResult(
        id = id,
        paymentDetails = transactionProperties.toModel(),
        dataToRepeatPayment = dataToRepeatPayment.toModel(canMakePaymentFromTemplate),
        canDownloadReceipt = canGetCheck,
        canCreateTemplate = canCreateTemplate,
        isPossibleToRepeatPayment = isPossibleToRepeatPayment,
        status = PaymentStatus.valueOf(status.name),
        serviceName = serviceName
    )

/**
 * Each property becomes one item, in the same order. Any PaymentDetailsProperties subtype other
 * than header, item or divider throws IllegalStateException, so a new subtype needs its own branch
 * here.
 */
fun List<PaymentDetailsProperties>.toModel(): List<PaymentDetailItem> = map { property ->
    when (property) {
        is PaymentDetailsHeaderProperty -> PaymentDetailItem.Header(property.value)
        is PaymentDetailsItemProperty -> PaymentDetailItem.Content(
            property.title,
            property.value,
            property.color,
            property.logo
        )
        is PaymentDetailsDividerProperty -> PaymentDetailItem.Divider
        else -> throw IllegalStateException("Illegal PaymentDetailsProperties type")
    }
}

/**
 * A missing DTO gives None. Otherwise the template flag decides: true needs paymentTemplateId and
 * false needs preparedInput, and the !! throws NullPointerException when the required one is null.
 */
fun DataToRepeatPaymentDTO?.toModel(canMakePaymentFromTemplate: Boolean): DataToRepeatPayment = when {
    this == null -> DataToRepeatPayment.None
    canMakePaymentFromTemplate -> DataToRepeatPayment.FromTemplate(paymentTemplateId!!)
    else -> DataToRepeatPayment.FromInputs(preparedData = preparedInput!!.toModel())
}

/**
 * filterValues drops inputs whose value is null. For example, account mapped to 123 plus note
 * mapped to null leaves only account mapped to 123. productType is converted by enum name.
 */
fun PreparedPaymentDataDTO.toModel(): PreparedPaymentData =
    PreparedPaymentData(
        productId = productId,
        cardAccountIban = cardAccountIban,
        productType = productType.toModel(),
        serviceId = serviceId,
        amount = amount,
        currency = currency,
        productDetailedType = productDetailedType,
        inputs = inputs.filterValues { it != null }
    )

/**
 * valueOf throws IllegalArgumentException when PaymentProductType has no constant with the DTO's
 * name.
 */
fun PaymentProductTypeDTO.toModel(): PaymentProductType =
    PaymentProductType.valueOf(name)

/**
 * Every item built by one caller gets the same baseImageUrl, and the service logo serves as the
 * image name.
 */
fun Payment.toPaymentHistoryItem(baseImageUrl: String): PaymentHistoryItem =
    PaymentHistoryItem(
        id = id,
        serviceName = service.name,
        imageName = service.logo,
        imageBaseUrl = baseImageUrl,
        amount = amount,
        currency = currency,
        createdAt = createdAt,
        servicePersonAccount = servicePersonAccount,
        status = status
    )

/**
 * The totals default to zero when the caller has no aggregate. count and amount are this service's
 * own figures and are copied as they are.
 */
fun PreloadedService.toPaymentHistoryFilteredItem(
    totalCount: Int = 0,
    totalAmount: Double = 0.0
): PaymentHistoryFilteredItem =
    PaymentHistoryFilteredItem(
        serviceId = id,
        name = name,
        count = count,
        amount = amount,
        totalCount = totalCount,
        totalAmount = totalAmount,
        logo = logo,
        baseUrl = baseUrl
    )

/**
 * Every filtered item receives the aggregate totalCount and totalAmount next to its own count and
 * amount. The services list keeps its order.
 */
fun AggregatedPaymentDTO.toPaymentHistoryAggregated(): PaymentHistoryAggregated =
    PaymentHistoryAggregated(
        totalCount = totalCount,
        totalAmount = totalAmount,
        paymentHistoryFilteredItems = services.map {
            it.toPaymentHistoryFilteredItem(totalCount, totalAmount)
        }
    )

/**
 * Builds a minimal Service for paying an invoice. The invoice inputs are carried in inputs, while
 * serviceFields and nestedServices are empty and amountable, amountEditable and useBonus are
 * false.
 */
fun PreloadedService.toService(
    serviceCategory: ServiceCategoryDTO,
    invoice: PaymentInvoiceWithDetailsDTO
) = Service(
    amountable = false,
    amountEditable = false,
    canBeScheduled = canBeScheduled,
    createdAt = createdAt,
    hidden = hidden,
    id = id,
    isExpress = isExpress,
    isNeedCheckBeforePrepare = isNeedCheckBeforePrepare,
    logo = logo,
    name = name,
    nestedServices = emptyList(),
    serviceCategory = serviceCategory.toServiceCategoryDetails(),
    serviceFields = emptyList(),
    inputs = invoice.inputs,
    sid = sid,
    useBonus = false
)

/**
 * Copies the region fields; the name goes through toLocalizedName, keeping the ru, en and kk
 * variants.
 */
fun RegionDTO.toRegion() = Region(
    id = id,
    localizedName = localizedName.toLocalizedName(),
    lang = lang,
    order = order
)

fun LocalizedNameDTO.toLocalizedName() = LocalizedName(
    ru = ru,
    en = en,
    kk = kk
)

/**
 * Maps each region in list order, so order values are carried but not used for sorting.
 */
fun RegionsDataDTO.toRegionsData() = RegionsData(
    regions = regions.map { it.toRegion() }
)
