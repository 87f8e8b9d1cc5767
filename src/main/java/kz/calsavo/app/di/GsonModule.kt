/*
 * Builds the app's Gson instances and the polymorphic type adapters they use, as a Koin module. A
 * named runtime Gson carries the shared settings and three exact-type deserializers. Each adapter
 * definition turns a discriminator field such as "accountType" or "productType" into a subtype,
 * and builds its factory on that runtime Gson. The unnamed default Gson copies the runtime
 * configuration and registers those adapters for whole class hierarchies. The order of resolution
 * is fixed: runtime Gson, then adapters, then default Gson. An adapter built from the default Gson
 * would make the two definitions depend on each other.
 */
package kz.calsavo.app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import kz.calsavo.app.api.resource.GsonQualifier
import kz.calsavo.app.api.resource.IgnoreFieldsExclusionStrategy
import kz.calsavo.app.core.network.RuntimeDeserealizeTypeAdapterFactory
import kz.calsavo.app.core.network.RuntimeTypeAdapterFactory
import kz.calsavo.app.data.remote.model.transfers.details.PreparedInputToRepeat
import kz.calsavo.app.data.remote.model.transfers.details.TransferDetailsDividerProperty
import kz.calsavo.app.data.remote.model.transfers.details.TransferDetailsHeaderProperty
import kz.calsavo.app.data.remote.model.transfers.details.TransferDetailsItemProperty
import kz.calsavo.app.data.remote.model.transfers.details.TransferDetailsProperties
import kz.calsavo.app.data.remote.model.transfers.details.TransferDetailsPropertyType
import kz.calsavo.app.domain.transfers.history.TransferType
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CurrentAccount
import kz.calsavo.app.entity.DepositAccount
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.PaymentSystem
import kz.calsavo.app.entity.PaymentSystemDeserializer
import kz.calsavo.app.entity.PrepaymentAccount
import kz.calsavo.app.entity.ServiceCategory
import kz.calsavo.app.entity.ServiceCategoryDeserializer
import kz.calsavo.app.entity.exchange.BidStateDate
import kz.calsavo.app.entity.exchange.BidsStateDateDeserializer
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.AdditionalInfoType
import kz.calsavo.app.entity.payment.AgreementsAdditionalInfo
import kz.calsavo.app.entity.payment.AviabiletTicketsAdditionalInfo
import kz.calsavo.app.entity.payment.ContractsAdditionalInfo
import kz.calsavo.app.entity.payment.CurrencyExchangeAdditionalInfo
import kz.calsavo.app.entity.payment.DisplayAdditionalInfo
import kz.calsavo.app.entity.payment.ExtBalanceAdditionalInfo
import kz.calsavo.app.entity.payment.ForeignCardPaymentSource
import kz.calsavo.app.entity.payment.ForteAccountPaymentSource
import kz.calsavo.app.entity.payment.ForteCardPaymentSource
import kz.calsavo.app.entity.payment.HighVillAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceERCAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceKTEKAdditionalInfo
import kz.calsavo.app.entity.payment.KikAdditionalInfo
import kz.calsavo.app.entity.payment.KostanaiSuAdditionalInfo
import kz.calsavo.app.entity.payment.MsbAdditionalInfoDTO
import kz.calsavo.app.entity.payment.ParkingAdditionalInfo
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PaymentProductDeserializer
import kz.calsavo.app.entity.payment.PaymentProductTypeSource
import kz.calsavo.app.entity.payment.PaymentTemplateSource
import kz.calsavo.app.entity.payment.PenaltyAdditionalInfo
import kz.calsavo.app.entity.payment.PenaltyProtocolAdditionalInfo
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.entity.payment.TaxAdditionalInfo
import kz.calsavo.app.entity.payment.TicketsType1AdditionalInfo
import kz.calsavo.app.entity.payment.UpcomingTaxAdditionalInfo
import kz.calsavo.app.entity.registry.AccountRegistry
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.registry.ProductRegistryCategory
import kz.calsavo.app.entity.servicepoints.AtmResponse
import kz.calsavo.app.entity.servicepoints.BranchResponse
import kz.calsavo.app.entity.servicepoints.ServicePointResponse
import kz.calsavo.app.entity.servicepoints.ServicePointType
import kz.calsavo.app.entity.servicepoints.TerminalResponse
import kz.calsavo.app.entity.transfer.ForeignAccount
import kz.calsavo.app.entity.transfer.ForeignCard
import kz.calsavo.app.entity.transfer.ForeignLegalAccount
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.ForteLegalAccount
import kz.calsavo.app.entity.transfer.MyForteCard
import kz.calsavo.app.entity.transfer.ThirdPersonForeignCard
import kz.calsavo.app.entity.transfer.ThirdPersonForteAccount
import kz.calsavo.app.entity.transfer.ThirdPersonForteCard
import kz.calsavo.app.entity.transfer.TransferContact
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.entity.transfer.TransferTemplate
import kz.calsavo.app.entity.transfer.TransferTemplateForeignCard
import kz.calsavo.app.entity.transfer.TransferTemplateForteAccount
import kz.calsavo.app.entity.transfer.TransferTemplateForteCard
import kz.calsavo.app.entity.transfer.TransferTemplateSourceProduct
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsDividerProperty
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsHeaderProperty
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsItemProperty
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsProperties
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsPropertyType
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin resolves each single lazily on its first get and caches it. Only the two Gson definitions
 * set createdAtStart. Starting the module therefore also builds every adapter and deserializer
 * they request. A failure in any one of these, such as a bad subtype registration, surfaces at
 * startup rather than on first use.
 */
val gsonModule = module {
    // Base Gson that every adapter factory below is created with. It holds no hierarchy adapters.
    // A field of a polymorphic type nested inside another model is therefore read through its
    // plain declared type when that model goes through this Gson.
    single<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON), createdAtStart = true) {
        val strategy = IgnoreFieldsExclusionStrategy()
        // setLenient relaxes Gson's JSON syntax checks. The one IgnoreFieldsExclusionStrategy
        // instance is applied to both writing and reading, so a field it skips is neither sent nor
        // filled. In the date pattern, Z is the SimpleDateFormat zone offset written as sign plus
        // four digits, for example +0600. Any Date field must carry milliseconds and that offset
        // form.
        GsonBuilder()
            .setLenient()
            .addSerializationExclusionStrategy(strategy)
            .addDeserializationExclusionStrategy(strategy)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .run {
                // Each pair is applied with registerTypeAdapter, which binds the exact class only,
                // not its subclasses. fold threads the same builder through every step because
                // registerTypeAdapter returns it. The BidStateDate and PaymentSystem deserializers
                // come from Koin by qualifier. ServiceCategoryDeserializer is constructed here and
                // not shared.
                listOf(
                    BidStateDate::class.java to get<JsonDeserializer<BidStateDate>>(
                        named(GsonQualifier.BIDS_STATE_DATE_DESERIALIZER)
                    ),
                    PaymentSystem::class.java to get<JsonDeserializer<PaymentSystem>>(
                        named(GsonQualifier.PAYMENT_SYSTEM_DESERIALIZER)
                    ),
                    ServiceCategory::class.java to ServiceCategoryDeserializer()
                ).fold(this) { gson, pair ->
                    gson.registerTypeAdapter(pair.first, pair.second)
                }.create()
            }
    }
    // Default Gson: the runtime Gson extended with the polymorphic adapters for whole type hierarchies
    single<Gson>(createdAtStart = true) {
        // newBuilder starts from a copy of the runtime Gson's settings: leniency, exclusion
        // strategy, date format and the three deserializers. The runtime Gson itself stays
        // unchanged. registerTypeHierarchyAdapter makes each adapter serve its base type and every
        // subclass. A field declared as CardAccount, for example, is still written and read
        // through the Account adapter.
        listOf(
            Account::class.java to get<TypeAdapter<Account>>(
                named(GsonQualifier.ACCOUNT_TYPE_ADAPTER)
            ),
            AdditionalInfo::class.java to get<TypeAdapter<AdditionalInfo>>(
                named(GsonQualifier.ADDITIONAL_INFO_TYPE_ADAPTER)
            ),
            PaymentProduct::class.java to get<JsonDeserializer<PaymentProduct>>(
                named(GsonQualifier.PAYMENT_PRODUCT_DESERIALIZER)
            ),
            PaymentTemplateSource::class.java to get<TypeAdapter<PaymentTemplateSource>>(
                named(GsonQualifier.PAYMENT_TEMPLATE_SOURCE_TYPE_ADAPTER)
            ),
            PaymentDetailsProperties::class.java to get<TypeAdapter<PaymentDetailsProperties>>(
                named(GsonQualifier.PAYMENT_TRANSACTION_PROPERTIES)
            ),
            ProductRegistry::class.java to get<TypeAdapter<ProductRegistry>>(
                named(GsonQualifier.PRODUCT_REGISTRY_TYPE_ADAPTER)
            ),
            ServicePointResponse::class.java to get<TypeAdapter<ServicePointResponse>>(
                named(GsonQualifier.SERVICE_POINT_RESPONSE_TYPE_ADAPTER)
            ),
            TransferProduct::class.java to get<TypeAdapter<TransferProduct>>(
                named(GsonQualifier.TRANSFER_PRODUCT_TYPE_ADAPTER)
            ),
            TransferDetailsProperties::class.java to get<TypeAdapter<TransferDetailsProperties>>(
                named(GsonQualifier.TRANSFER_TRANSACTION_PROPERTIES)
            ),
            TransferTemplateSourceProduct::class.java to get<TypeAdapter<TransferTemplateSourceProduct>>(
                named(GsonQualifier.TRANSFER_TEMPLATE_SOURCE_PRODUCT_TYPE_ADAPTER)
            ),
            PreparedInputToRepeat::class.java to get<TypeAdapter<PreparedInputToRepeat>>(
                named(GsonQualifier.TRANSFER_PREPARED_INPUT_TYPE_ADAPTER)
            ),
            TransferTemplate::class.java to get<TypeAdapter<TransferTemplate>>(
                named(GsonQualifier.TRANSFER_TEMPLATES_TYPE_ADAPTER)
            )
        ).fold(get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).newBuilder()) { builder, pair ->
            builder.registerTypeHierarchyAdapter(pair.first, pair.second)
        }.create()
    }
    // Chooses the Account subtype from the "accountType" field, matched against AccountType enum
    // names. For example, {"accountType":"DEPO"} reads as DepositAccount, and "CARD" reads as
    // CardAccount. The labels are the enum constant names, so renaming a constant changes the
    // expected wire value.
    single<TypeAdapter<Account>>(named(GsonQualifier.ACCOUNT_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            // The factory is created with the runtime Gson, the only Gson it can use. Fields of
            // the subtypes are therefore handled with the runtime configuration, without the
            // hierarchy adapters of the default Gson. The third argument, true, is passed to every
            // factory in this module.
            RuntimeTypeAdapterFactory
                .of(Account::class.java, "accountType", true)
                .registerSubtype(CurrentAccount::class.java, AccountType.CURRENT.name)
                .registerSubtype(CardAccount::class.java, AccountType.CARD.name)
                .registerSubtype(LoanAccount::class.java, AccountType.LOAN.name)
                .registerSubtype(DepositAccount::class.java, AccountType.DEPO.name)
                .registerSubtype(PrepaymentAccount::class.java, AccountType.PREPAYMENT.name)
                .create(
                    this,
                    TypeToken.get(Account::class.java)
                )
        }
    }
    // Picks the AdditionalInfo subtype from "additionalInfoType". Several labels differ from their
    // class names. TICKETS_TYPE_2 maps to AviabiletTicketsAdditionalInfo, PENALTY_PROTOCOL_FILE to
    // PenaltyProtocolAdditionalInfo, and MSB to MsbAdditionalInfoDTO. Each label here maps to its
    // own class.
    single<TypeAdapter<AdditionalInfo>>(named(GsonQualifier.ADDITIONAL_INFO_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeTypeAdapterFactory
                .of(AdditionalInfo::class.java, "additionalInfoType", true)
                .registerSubtype(AgreementsAdditionalInfo::class.java, AdditionalInfoType.AGREEMENTS.name)
                .registerSubtype(AviabiletTicketsAdditionalInfo::class.java, AdditionalInfoType.TICKETS_TYPE_2.name)
                .registerSubtype(ContractsAdditionalInfo::class.java, AdditionalInfoType.CONTRACTS.name)
                .registerSubtype(CurrencyExchangeAdditionalInfo::class.java, AdditionalInfoType.CURRENCY_EXCHANGE.name)
                .registerSubtype(DisplayAdditionalInfo::class.java, AdditionalInfoType.DISPLAY.name)
                .registerSubtype(ExtBalanceAdditionalInfo::class.java, AdditionalInfoType.EXT_BALANCE.name)
                .registerSubtype(HighVillAdditionalInfo::class.java, AdditionalInfoType.HIGHVILL.name)
                .registerSubtype(InvoiceAdditionalInfo::class.java, AdditionalInfoType.INVOICE.name)
                .registerSubtype(KikAdditionalInfo::class.java, AdditionalInfoType.KIK.name)
                .registerSubtype(KostanaiSuAdditionalInfo::class.java, AdditionalInfoType.KOSTANAI_SU.name)
                .registerSubtype(PenaltyAdditionalInfo::class.java, AdditionalInfoType.PENALTY.name)
                .registerSubtype(ParkingAdditionalInfo::class.java, AdditionalInfoType.PARKING.name)
                .registerSubtype(SimpleAdditionalInfo::class.java, AdditionalInfoType.SIMPLE.name)
                .registerSubtype(TaxAdditionalInfo::class.java, AdditionalInfoType.TAX.name)
                .registerSubtype(TicketsType1AdditionalInfo::class.java, AdditionalInfoType.TICKETS_TYPE_1.name)
                .registerSubtype(UpcomingTaxAdditionalInfo::class.java, AdditionalInfoType.UPCOMING_TAX.name)
                .registerSubtype(InvoiceKTEKAdditionalInfo::class.java, AdditionalInfoType.INVOICE_KTEK.name)
                .registerSubtype(InvoiceERCAdditionalInfo::class.java, AdditionalInfoType.INVOICE_ERC.name)
                .registerSubtype(
                    PenaltyProtocolAdditionalInfo::class.java,
                    AdditionalInfoType.PENALTY_PROTOCOL_FILE.name
                )
                .registerSubtype(MsbAdditionalInfoDTO::class.java, AdditionalInfoType.MSB.name)
                .create(
                    this,
                    TypeToken.get(AdditionalInfo::class.java)
                )
        }
    }
    // Stateless deserializer singletons, requested only by the runtime Gson. Declaration order
    // inside the module does not matter, because Koin looks them up when the runtime Gson is
    // built.
    single<JsonDeserializer<BidStateDate>>(named(GsonQualifier.BIDS_STATE_DATE_DESERIALIZER)) {
        BidsStateDateDeserializer()
    }
    single<JsonDeserializer<PaymentSystem>> (named(GsonQualifier.PAYMENT_SYSTEM_DESERIALIZER))  {
        PaymentSystemDeserializer()
    }
    // PaymentProduct is bound only in the default Gson. Yet its deserializer receives the runtime
    // Gson, which has none of the hierarchy adapters registered there.
    single<JsonDeserializer<PaymentProduct>> (named(GsonQualifier.PAYMENT_PRODUCT_DESERIALIZER)) {
        PaymentProductDeserializer(get(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)))
    }
    // Selects among three payment template sources by "productType". It uses
    // RuntimeDeserealizeTypeAdapterFactory, the same factory class as the two definitions below
    // that map several labels to one class.
    single<TypeAdapter<PaymentTemplateSource>> (named(GsonQualifier.PAYMENT_TEMPLATE_SOURCE_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeDeserealizeTypeAdapterFactory
                .of(PaymentTemplateSource::class.java, "productType", true)
                .registerSubtype(ForteCardPaymentSource::class.java, PaymentProductTypeSource.FORTE_CARD.name)
                .registerSubtype(ForeignCardPaymentSource::class.java, PaymentProductTypeSource.FOREIGN_CARD.name)
                .registerSubtype(ForteAccountPaymentSource::class.java, PaymentProductTypeSource.FORTE_ACCOUNT.name)
                .create(
                    this,
                    TypeToken.get(PaymentTemplateSource::class.java)
                )
        }
    }
    // Many category labels collapse onto two classes. The six card categories, for example
    // "MULTICARD" or "CARDACCOUNTCHILD", all read as CardRegistry. DEPO, LOAN and CURRENT read as
    // AccountRegistry. Registering one class several times is done only with
    // RuntimeDeserealizeTypeAdapterFactory, never with RuntimeTypeAdapterFactory.
    single<TypeAdapter<ProductRegistry>> (named(GsonQualifier.PRODUCT_REGISTRY_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeDeserealizeTypeAdapterFactory
                .of(ProductRegistry::class.java, "category", true)
                .registerSubtype(CardRegistry::class.java, ProductRegistryCategory.CARDACCOUNT.name)
                .registerSubtype(CardRegistry::class.java, ProductRegistryCategory.CARD.name)
                .registerSubtype(CardRegistry::class.java, ProductRegistryCategory.MULTICARD.name)
                .registerSubtype(CardRegistry::class.java, ProductRegistryCategory.VIRTUALCARD.name)
                .registerSubtype(CardRegistry::class.java, ProductRegistryCategory.CREDITCARD.name)
                .registerSubtype(CardRegistry::class.java, ProductRegistryCategory.CARDACCOUNTCHILD.name)
                .registerSubtype(AccountRegistry::class.java, ProductRegistryCategory.DEPO.name)
                .registerSubtype(AccountRegistry::class.java, ProductRegistryCategory.LOAN.name)
                .registerSubtype(AccountRegistry::class.java, ProductRegistryCategory.CURRENT.name)
                .create(
                    this,
                    TypeToken.get(ProductRegistry::class.java)
                )
        }
    }
    // Service points are split by "pointType". The label TS maps to TerminalResponse, while BRANCH
    // and ATM match their class names.
    single<TypeAdapter<ServicePointResponse>> (named(GsonQualifier.SERVICE_POINT_RESPONSE_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeTypeAdapterFactory
                .of(ServicePointResponse::class.java, "pointType", true)
                .registerSubtype(BranchResponse::class.java, ServicePointType.BRANCH.name)
                .registerSubtype(AtmResponse::class.java, ServicePointType.ATM.name)
                .registerSubtype(TerminalResponse::class.java, ServicePointType.TS.name)
                .create(
                    this,
                    TypeToken.get(ServicePointResponse::class.java)
                )
        }
    }
    // Transfer detail rows are chosen by "transactionPropertyType", with labels from
    // TransferDetailsPropertyType. The payment variant below reads the same field name but its own
    // enum and classes. Each Gson binds only its own base type.
    single<TypeAdapter<TransferDetailsProperties>> (named(GsonQualifier.TRANSFER_TRANSACTION_PROPERTIES)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeTypeAdapterFactory
                .of(TransferDetailsProperties::class.java, "transactionPropertyType", true)
                .registerSubtype(TransferDetailsDividerProperty::class.java, TransferDetailsPropertyType.DIVIDER.name)
                .registerSubtype(TransferDetailsHeaderProperty::class.java, TransferDetailsPropertyType.HEADER.name)
                .registerSubtype(TransferDetailsItemProperty::class.java, TransferDetailsPropertyType.ITEM.name)
                .create(
                    this,
                    TypeToken.get(TransferDetailsProperties::class.java)
                )
        }
    }
    single<TypeAdapter<PaymentDetailsProperties>> (named(GsonQualifier.PAYMENT_TRANSACTION_PROPERTIES)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeTypeAdapterFactory
                .of(PaymentDetailsProperties::class.java, "transactionPropertyType", true)
                .registerSubtype(PaymentDetailsDividerProperty::class.java, PaymentDetailsPropertyType.DIVIDER.name)
                .registerSubtype(PaymentDetailsHeaderProperty::class.java, PaymentDetailsPropertyType.HEADER.name)
                .registerSubtype(PaymentDetailsItemProperty::class.java, PaymentDetailsPropertyType.ITEM.name)
                .create(
                    this,
                    TypeToken.get(PaymentDetailsProperties::class.java)
                )
        }
    }
    // Starts from a fresh GsonBuilder rather than the runtime Gson. Subtypes are therefore read
    // with Gson defaults plus the TransferProduct hierarchy adapter only. That means no leniency,
    // no exclusion strategy, no date format and no runtime deserializers. Requesting
    // TRANSFER_PRODUCT_TYPE_ADAPTER here forces that definition to be built first.
    single<TypeAdapter<PreparedInputToRepeat>> (named(GsonQualifier.TRANSFER_PREPARED_INPUT_TYPE_ADAPTER)) {
        GsonBuilder().registerTypeHierarchyAdapter(
            TransferProduct::class.java,
            get<TypeAdapter<TransferProduct>>(named(GsonQualifier.TRANSFER_PRODUCT_TYPE_ADAPTER))
        ).create().run {
            // {"transferType":"TRANSFER"} reads as PreparedInputToRepeat.Transfer, and
            // GOLDEN_CROWN_TRANSFER reads as GoldenCrownTransfer. TransferProduct fields inside
            // either one are resolved by "productType" through the adapter registered just above.
            RuntimeTypeAdapterFactory
                .of(PreparedInputToRepeat::class.java, "transferType", true)
                .registerSubtype(PreparedInputToRepeat.GoldenCrownTransfer::class.java, TransferType.GOLDEN_CROWN_TRANSFER.name)
                .registerSubtype(PreparedInputToRepeat.Transfer::class.java, TransferType.TRANSFER.name)
                .create(
                    this,
                    TypeToken.get(PreparedInputToRepeat::class.java)
                )
        }
    }
    // The "productType" labels are many-to-one. CONTACT, CONTACT_WITH_DEFAULT_CARD,
    // CONTACT_WITH_DEFAULT_ACCOUNT and CONTACT_WITH_VISA_ALIAS all read as TransferContact.
    // FORTE_ACCOUNT and MY_FORTE_ACCOUNT both read as ForteAccount, and FOREIGN_CARD and
    // MY_FOREIGN_CARD as ForeignCard. MY_FORTE_CARD stays separate from FORTE_CARD, as
    // MyForteCard. A new label that reuses an existing class goes here, not in a
    // RuntimeTypeAdapterFactory.
    single<TypeAdapter<TransferProduct>> (named(GsonQualifier.TRANSFER_PRODUCT_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeDeserealizeTypeAdapterFactory
                .of(TransferProduct::class.java, "productType", true)
                .registerSubtype(TransferContact::class.java, TransferProductType.CONTACT.name)
                .registerSubtype(TransferContact::class.java, TransferProductType.CONTACT_WITH_DEFAULT_CARD.name)
                .registerSubtype(TransferContact::class.java, TransferProductType.CONTACT_WITH_DEFAULT_ACCOUNT.name)
                .registerSubtype(ForeignLegalAccount::class.java, TransferProductType.FOREIGN_LEGAL_ACCOUNT.name)
                .registerSubtype(ForteLegalAccount::class.java, TransferProductType.FORTE_LEGAL_ACCOUNT.name)
                .registerSubtype(ThirdPersonForteAccount::class.java, TransferProductType.THIRD_PERSON_FORTE_ACCOUNT.name)
                .registerSubtype(ForeignAccount::class.java, TransferProductType.FOREIGN_ACCOUNT.name)
                .registerSubtype(ForteAccount::class.java, TransferProductType.FORTE_ACCOUNT.name)
                .registerSubtype(ForteAccount::class.java, TransferProductType.MY_FORTE_ACCOUNT.name)
                .registerSubtype(ThirdPersonForeignCard::class.java, TransferProductType.THIRD_PERSON_FOREIGN_CARD.name)
                .registerSubtype(ThirdPersonForteCard::class.java, TransferProductType.THIRD_PERSON_FORTE_CARD.name)
                .registerSubtype(ForeignCard::class.java, TransferProductType.FOREIGN_CARD.name)
                .registerSubtype(ForeignCard::class.java, TransferProductType.MY_FOREIGN_CARD.name)
                .registerSubtype(MyForteCard::class.java, TransferProductType.MY_FORTE_CARD.name)
                .registerSubtype(ForteCard::class.java, TransferProductType.FORTE_CARD.name)
                .registerSubtype(TransferContact::class.java, TransferProductType.CONTACT_WITH_VISA_ALIAS.name)
                .create(
                    this,
                    TypeToken.get(TransferProduct::class.java)
                )
        }
    }
    // Reuses three TransferProductType labels for template source products, one class per label.
    // For example, "FORTE_CARD" reads as TransferTemplateForteCard here but as ForteCard in the
    // TransferProduct adapter. The chosen class depends on which base type the field declares.
    single<TypeAdapter<TransferTemplateSourceProduct>> (named(GsonQualifier.TRANSFER_TEMPLATE_SOURCE_PRODUCT_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).run {
            RuntimeTypeAdapterFactory
                .of(TransferTemplateSourceProduct::class.java, "productType", true)
                .registerSubtype(TransferTemplateForteAccount::class.java, TransferProductType.FORTE_ACCOUNT.name)
                .registerSubtype(TransferTemplateForeignCard::class.java, TransferProductType.FOREIGN_CARD.name)
                .registerSubtype(TransferTemplateForteCard::class.java, TransferProductType.FORTE_CARD.name)
                .create(
                    this,
                    TypeToken.get(TransferTemplateSourceProduct::class.java)
                )
        }
    }
    // An intermediate Gson copies the runtime settings and adds the TransferProduct and
    // TransferTemplateSourceProduct adapters. Fields of those types inside Common or GoldenCrown
    // are then resolved polymorphically too. It requests both adapters, so Koin builds them before
    // this one.
    single<TypeAdapter<TransferTemplate>> (named(GsonQualifier.TRANSFER_TEMPLATES_TYPE_ADAPTER)) {
        get<Gson>(named(GsonQualifier.RUNTIME_TYPE_ADAPTER_GSON)).newBuilder()
            .registerTypeHierarchyAdapter(
                TransferProduct::class.java,
                get<TypeAdapter<TransferProduct>>(named(GsonQualifier.TRANSFER_PRODUCT_TYPE_ADAPTER))
            )
            .registerTypeHierarchyAdapter(
                TransferTemplateSourceProduct::class.java,
                get<TypeAdapter<TransferTemplateSourceProduct>>(named(GsonQualifier.TRANSFER_TEMPLATE_SOURCE_PRODUCT_TYPE_ADAPTER))
            )
            .create()
            .run {
                // The "transferType" labels match those of PreparedInputToRepeat. TRANSFER yields
                // TransferTemplate.Common, and GOLDEN_CROWN_TRANSFER yields
                // TransferTemplate.GoldenCrown.
                RuntimeTypeAdapterFactory.of(TransferTemplate::class.java, "transferType", true)
                    .registerSubtype(TransferTemplate.Common::class.java, TransferType.TRANSFER.name)
                    .registerSubtype(TransferTemplate.GoldenCrown::class.java, TransferType.GOLDEN_CROWN_TRANSFER.name)
                    .create(
                        this, TypeToken.get(TransferTemplate::class.java)
                    )
            }
    }
}
