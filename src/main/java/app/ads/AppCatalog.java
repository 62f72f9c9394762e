/*
 * Holds a fixed catalogue of apps as one static, read-only list of AppEntry values, each built
 * from a package name, a display title, an integer tier and a boolean flag, plus one shared Random
 * instance. The entries are written grouped by tier in descending order, from 12 down to 1, so any
 * code that walks the list in order meets higher tiers first, and a new entry keeps that order
 * only if it is placed in its tier's block. The list wraps Arrays.asList in
 * Collections.unmodifiableList, so add, remove or set calls on it throw
 * UnsupportedOperationException; changing the catalogue means editing this source.
 */
package app.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Static catalogue of apps: package name, display title, tier and a flag.
 *
 * Tiers run from 12 (highest) down to 1.
 */
public abstract class AppCatalog {

    // -------------------------------------------------------------------------
    // The roster — grouped by tier, highest first
    // -------------------------------------------------------------------------

    public static final List<AppEntry> apps = Collections.unmodifiableList(Arrays.asList(

        // ---- TIER 12 ----
        new AppEntry("com.example.portfolio.arborquote",             "ArborQuote — Tree Estimate",           12, false),
        new AppEntry("com.example.portfolio.cpapcompanion",          "CPAP Therapy & Supply Tracker",         12, false),
        new AppEntry("com.example.portfolio.debtfreetips",           "DebtFree: Debt Payoff Planner",        12, false),
        new AppEntry("com.example.portfolio.sensorlist",             "Device Sensors & Toolbox",             12, false),
        new AppEntry("com.example.portfolio.homeschoolrecordkeeper", "Homeschool Record Keeper",             12, false),
        new AppEntry("com.example.portfolio.kglbstconverter",        "Kg Lbs St Weight Converter",           12, false),
        new AppEntry("com.example.portfolio.prescriptiontracker",    "Prescription Tracker - Meds",           12, false),
        new AppEntry("com.example.portfolio.toolinventory",          "Tool Tracker - Lending Log",            12, false),
        new AppEntry("com.example.portfolio.wifistrengthmeter",      "WiFi Signal Strength Meter",           12, false),

        // ---- TIER 11 ----
        new AppEntry("com.example.portfolio.warfarininrlog",         "Anticoag Log: Warfarin INR",           11, false),
        new AppEntry("com.example.portfolio.birdpics",               "Birds Names with Pictures",            11, true),

        // ---- TIER 10 ----
        new AppEntry("com.example.portfolio.fractiontodecimalconversion","Fraction to Decimal Converter",   10, false),
        new AppEntry("com.example.portfolio.goldweightconverter",    "Gold Weight Converter & Rate",          10, false),
        new AppEntry("com.example.portfolio.hygrometer",            "Hygrometer",                              10, false),
        new AppEntry("com.example.portfolio.ostomycarelog",         "Ostomy Care Log: Stoma Diary",              10, false),
        new AppEntry("com.example.portfolio.plantcareai",           "PlantCare AI-Plant Identifier",       10, false),
        new AppEntry("com.example.portfolio.wifidistancestrength",   "WiFi Signal & Distance Meter",         10, false),

        // ---- TIER 9 ----
        new AppEntry("com.example.portfolio.ibanchecker",           "IBAN Checker - Validate & Scan",            9, false),
        new AppEntry("com.example.portfolio.painterestimator",      "Painter Estimator: Paint Calc",           9, false),

        // ---- TIER 8 ----
        new AppEntry("com.example.portfolio.allergydiary",        "Allergy & Symptom Diary",          8, false),
        new AppEntry("com.example.portfolio.custodylog",            "CustodyLog: Custody Journal",          8, false),
        new AppEntry("com.example.portfolio.kidneystonetracker",     "Kidney Stone Tracker",                8, false),

        // ---- TIER 7 ----
        new AppEntry("com.example.portfolio.webpageemailextractor",  "Email & Phone Extractor",         7, false),
        new AppEntry("com.example.portfolio.goldpricealert",         "Gold Price Alert & Tracker",          7, false),
        new AppEntry("com.example.portfolio.kidneyegfrtracker",      "Kidney eGFR Tracker",                7, false),
        new AppEntry("com.example.portfolio.millionbilliondollartorupee","Million Billion to Crore",      7, false),
        new AppEntry("com.example.portfolio.numberspellings",        "Numbers Spelling Learning",             7, true),
        new AppEntry("com.example.portfolio.siteinspector",        "Site Inspector: Website Audit",         7, false),
        new AppEntry("com.example.portfolio.webpageurlextractor",    "Webpage Url Extractor",                     7, false),

        // ---- TIER 6 ----
        new AppEntry("com.example.portfolio.binarycodetranslator",   "Binary Code Translator",              6, false),
        new AppEntry("com.example.portfolio.cashdrawerreconciliation","Cash Count - Drawer Reconcile",       6, false),
        new AppEntry("com.example.portfolio.drywallestimator",       "Drywall Estimator",                       6, false),
        new AppEntry("com.example.portfolio.gaussmeter",             "Gauss Meter",                         6, false),
        new AppEntry("com.example.portfolio.peteachertracker",       "PE Teacher Tracker - PE Coach",             6, false),
        new AppEntry("com.example.portfolio.shapeslearning",         "Shapes Learning for Kids",            6, true),
        new AppEntry("com.example.portfolio.vegetablepics",          "Vegetables Name with Pictures",       6, true),

        // ---- TIER 5 ----
        new AppEntry("com.example.portfolio.concreteblockcalculator", "Construction Calculator Pro",          5, false),
        new AppEntry("com.example.portfolio.gpscoordinates",         "GeoStamp: GPS Map Camera",               5, false),
        new AppEntry("com.example.portfolio.additiontables",         "Kids Addition Tables",                    5, true),
        new AppEntry("com.example.portfolio.lightmeter",             "Light Meter - Lux Meter",                5, false),
        new AppEntry("com.example.portfolio.pestcontroltracker",     "Pest Control & Termite Log",               5, false),
        new AppEntry("com.example.portfolio.rentledger",             "Rent Ledger - Property Manager",          5, false),
        new AppEntry("com.example.portfolio.rentaltracker",          "Rental Tracker - Equipment Log",             5, false),
        new AppEntry("com.example.portfolio.resellerprofittracker",  "Reseller Profit Tracker",                    5, false),
        new AppEntry("com.example.portfolio.thermometer",            "Thermometer",                                 5, false),

        // ---- TIER 4 ----
        new AppEntry("com.example.portfolio.animalpics",             "Animals Name and Pictures",               4, true),
        new AppEntry("com.example.portfolio.cvwritingtips",          "CareerKit AI - Resume Builder",            4, false),
        new AppEntry("com.example.portfolio.devcheatsheet",          "Cheat Sheets for Developers",       4, false),
        new AppEntry("com.example.portfolio.circlecalculator",       "Circle Calculator",                           4, false),
        new AppEntry("com.example.portfolio.deliverylog",            "Delivery Log: Driver Tracker",            4, false),
        new AppEntry("com.example.portfolio.englishnouns",           "English Nouns List",                  4, true),
        new AppEntry("com.example.portfolio.evenoddnumbers",         "Even Odd Numbers",                        4, true),
        new AppEntry("com.example.portfolio.fahrenheitcelsiuskelvinconverter","Fahrenheit Celsius Kelvin",  4, false),
        new AppEntry("com.example.portfolio.homemaintenancelog",   "Home Maintenance Log",                   4, false),
        new AppEntry("com.example.portfolio.kbmbgbconverter",        "KB MB GB Conversion",              4, false),
        new AppEntry("com.example.portfolio.livestockledger",       "Livestock Ledger: Herd Manager",  4, false),
        new AppEntry("com.example.portfolio.monthsdaysnames",        "Months & Days in 20 Languages",   4, false),
        new AppEntry("com.example.portfolio.parkinsonsdiary",        "Parkinson's Diary: ON/OFF Log",    4, false),
        new AppEntry("com.example.portfolio.pickleballscorekeeper",  "Pickleball Score Keeper",                 4, false),
        new AppEntry("com.example.portfolio.propertydealerbook",     "Property Dealer Book",                          4, false),
        new AppEntry("com.example.portfolio.psibarconverter",        "Psi Bar Converter",                         4, false),
        new AppEntry("com.example.portfolio.tinnitusdiary",         "Tinnitus Diary & Sound Relief",           4, false),
        new AppEntry("com.example.portfolio.vitamindlogger",         "Vitamin D Tracker - Sun & IU",      4, false),
        new AppEntry("com.example.portfolio.volumecontrol",          "Volume Control - Sound Manager",           4, false),
        new AppEntry("com.example.portfolio.waterheatingcalculators","Water Heater Calculator Pro",        4, false),

        // ---- TIER 3 ----
        new AppEntry("com.example.portfolio.onetwothree",            "123 Numbers Counting",         3, true),
        new AppEntry("com.example.portfolio.abclearning",            "ABC Learning in Urdu",        3, true),
        new AppEntry("com.example.portfolio.acresquaremetersquarefeetconverter","Acre Square Meter Square Feet",3,false),
        new AppEntry("com.example.portfolio.agecalculator",        "Age Calculator",                          3, false),
        new AppEntry("com.example.portfolio.airshield",             "AirShield: Air Quality Monitor",            3, false),
        new AppEntry("com.example.portfolio.apiarylog",              "ApiaryLog",                                   3, false),
        new AppEntry("com.example.portfolio.bakerydailylog",        "Bakery Daily Log",                        3, false),
        new AppEntry("com.example.portfolio.billsplitter",           "Bill Splitter: Share Expenses",            3, false),
        new AppEntry("com.example.portfolio.bloodpressurelog",      "Blood Pressure Log - BP Diary",           3, false),
        new AppEntry("com.example.portfolio.calendaranddateinfo",    "Calendar Info",                               3, false),
        new AppEntry("com.example.portfolio.carebinder",             "CareBinder",                              3, false),
        new AppEntry("com.example.portfolio.careersuccess",        "Career Success Tips",                     3, false),
        new AppEntry("com.example.portfolio.careerlog",            "CareerLog: Achievement Tracker",     3, false),
        new AppEntry("com.example.portfolio.chitrallandcalculator","Chitral Land Calculator",            3, false),
        new AppEntry("com.example.portfolio.choreschedule",          "Chore Schedule - Home Planner",          3, false),
        new AppEntry("com.example.portfolio.clientkit",              "ClientKit: Invoices & Clients",               3, false),
        new AppEntry("com.example.portfolio.clubkit",                "ClubKit: Membership & Dues",                  3, false),
        new AppEntry("com.example.portfolio.coachkit",               "CoachKit",                                    3, false),
        new AppEntry("com.example.portfolio.englishcvcwords",        "CVC Words for Kids",                  3, true),
        new AppEntry("com.example.portfolio.devtoolkit",              "DevToolKit: Developer Tools",                3, false),
        new AppEntry("com.example.portfolio.divisiontables",         "Division Tables",                         3, true),
        new AppEntry("com.example.portfolio.documentexpiry",         "Document Expiry Reminder",                3, false),
        new AppEntry("com.example.portfolio.drivekit",               "DriveKit",                                3, false),
        new AppEntry("com.example.portfolio.emfdetector",            "EMF Detector",                            3, false),
        new AppEntry("com.example.portfolio.energycostcalculator",    "Energy Cost Calculator",              3, false),
        new AppEntry("com.example.portfolio.englishadjectives",      "English Adjectives List",                 3, true),
        new AppEntry("com.example.portfolio.englishwords",           "English Words",                       3, true),
        new AppEntry("com.example.portfolio.eventplanner",           "Event Planner: Guests & Budget",               3, false),
        new AppEntry("com.example.portfolio.executorkit",            "Executor Kit",                            3, false),
        new AppEntry("com.example.portfolio.exponentcalculator",     "Exponent Calculator",                     3, false),
        new AppEntry("com.example.portfolio.farmanimalspics",        "Farm Animals Pictures",               3, true),
        new AppEntry("com.example.portfolio.fieldservicetracker",    "Field Service Tracker",                   3, false),
        new AppEntry("com.example.portfolio.fishinglog",            "Fishing Log - Catch Tracker",         3, false),
        new AppEntry("com.example.portfolio.fitcalcpro",             "Fit Calc Pro",                                3, false),
        new AppEntry("com.example.portfolio.fixticket",              "FixTicket: Repair Shop Tickets",             3, false),
        new AppEntry("com.example.portfolio.flooringinstaller",  "Flooring Installer Estimator",            3, false),
        new AppEntry("com.example.portfolio.flowerfreshnesstracker","Flower Freshness Tracker",     3, false),
        new AppEntry("com.example.portfolio.frostalarm",             "FrostAlarm",                                  3, false),
        new AppEntry("com.example.portfolio.fuelcalculator",         "Fuel Calculators - Trip Cost",           3, false),
        new AppEntry("com.example.portfolio.fuellogfuelmileage",     "Fuel Log | Mileage Tracker",              3, false),
        new AppEntry("com.example.portfolio.garagebook",             "GarageBook",                              3, false),
        new AppEntry("com.example.portfolio.gatenote",               "GateNote",                                    3, false),
        new AppEntry("com.example.portfolio.giglog",                "GigLog: Gig Earnings Tracker",              3, false),
        new AppEntry("com.example.portfolio.gouttracker",             "Gout Flare Tracker",                         3, false),
        new AppEntry("com.example.portfolio.gpacalculator",         "GPA Calculator - College GPA",           3, false),
        new AppEntry("com.example.portfolio.gutdiary",               "GutDiary",                                    3, false),
        new AppEntry("com.example.portfolio.hifzcompanion",          "HifzCompanion",                               3, false),
        new AppEntry("com.example.portfolio.homeinventory",          "Home Inventory: Room Tracker",               3, false),
        new AppEntry("com.example.portfolio.kidsoppositewords",       "Kids Opposite Words",                 3, true),
        new AppEntry("com.example.portfolio.plotmeasurementconversions","Land & Plot Unit Converter",      3, false),
        new AppEntry("com.example.portfolio.lawyerkit",              "LawyerKit: Case Manager",                    3, false),
        new AppEntry("com.example.portfolio.learnnumbers",           "Learn Numbers",                       3, true),
        new AppEntry("com.example.portfolio.learncolors",             "Learning Colors for Kids",            3, true),
        new AppEntry("com.example.portfolio.mathgames",               "Math Games for Kids",                 3, true),
        new AppEntry("com.example.portfolio.mealplanner",            "Meal Planner - Weekly Meals",               3, false),
        new AppEntry("com.example.portfolio.metaldetector",          "Metal Detector and Scanner",              3, false),
        new AppEntry("com.example.portfolio.millionbillionconversion","Million Billion Converter",       3, false),
        new AppEntry("com.example.portfolio.mindfulmood",             "MindfulMood: Mood Journal",               3, false),
        new AppEntry("com.example.portfolio.modcalculator",          "Modulo Calculator",                           3, false),
        new AppEntry("com.example.portfolio.mssymptomlog",           "MS Symptom Log: Relapse Diary",       3, false),
        new AppEntry("com.example.portfolio.numberformatconversion","Number Conversion",             3, false),
        new AppEntry("com.example.portfolio.numberdivisors",        "Number Divisors",                           3, false),
        new AppEntry("com.example.portfolio.vegetablessowingcalendar","Pakistan Vegetables Calendar",  3, false),
        new AppEntry("com.example.portfolio.parkingreminder",         "Parking Reminder - Find My Car",          3, false),
        new AppEntry("com.example.portfolio.pcoscompanion",           "PCOS Companion: Cycle Log",               3, false),
        new AppEntry("com.example.portfolio.permitvault",             "PermitVault: Licence Renewal",          3, false),
        new AppEntry("com.example.portfolio.pethealthtracker",       "Pet Health Tracker",                   3, false),
        new AppEntry("com.example.portfolio.pettraveldocs",           "PetTravelDocs: Trip & Rules",         3, false),
        new AppEntry("com.example.portfolio.photographershootlog",    "PhotographerShootLog",                            3, false),
        new AppEntry("com.example.portfolio.physiolog",               "PhysioLog",                                       3, false),
        new AppEntry("com.example.portfolio.pocketscan",              "PocketScan",                                    3, false),
        new AppEntry("com.example.portfolio.poolroutepro",           "PoolRoute Pro",                                 3, false),
        new AppEntry("com.example.portfolio.aisocialmediagenerator", "PostGenius AI - Social Posts",           3, false),
        new AppEntry("com.example.portfolio.postnatalrecovery",       "Postnatal Recovery Tracker",                       3, false),
        new AppEntry("com.example.portfolio.postoprecovery",          "PostOpRecovery",                                   3, false),
        new AppEntry("com.example.portfolio.primefactors",           "Prime Factorization Calculator",                    3, false),
        new AppEntry("com.example.portfolio.procleanschedule",        "Pro Clean Schedule - Cleaning",               3, false),
        new AppEntry("com.example.portfolio.realestatecalculators",   "Real Estate Toolkit",                                3, false),
        new AppEntry("com.example.portfolio.renowatch",               "RenoWatch",                                           3, false),
        new AppEntry("com.example.portfolio.rentproof",               "RentProof",                                           3, false),
        new AppEntry("com.example.portfolio.reorderpro",             "ReorderPro: Stock & Inventory",        3, false),
        new AppEntry("com.example.portfolio.rgbtohexconverter",      "RGB HEX Color Converter Tools",                  3, false),
        new AppEntry("com.example.portfolio.romanconversion",        "Roman Numbers Converter",                 3, true),
        new AppEntry("com.example.portfolio.shopkeepersaleslog",      "Sales Book - Dukan Hisab Kitab",            3, false),
        new AppEntry("com.example.portfolio.savingscircles",          "Savings Circle Manager",                          3, false),
        new AppEntry("com.example.portfolio.schooltimetable",        "School Timetable",                                3, false),
        new AppEntry("com.example.portfolio.schoolmanager",          "SchoolManager",                                   3, false),
        new AppEntry("com.example.portfolio.screenresolution",       "Screen Test & Display Info",                      3, false),
        new AppEntry("com.example.portfolio.seizurelog",             "Seizure Log — Epilepsy Diary",                  3, false),
        new AppEntry("com.example.portfolio.webpageseometatags",     "SEO Meta Tags Analyzer & Audit",                   3, false),
        new AppEntry("com.example.portfolio.septictankreminder",      "Septic Tank Reminder",                           3, false),
        new AppEntry("com.example.portfolio.septicpumperlog",         "SepticPumperLog",                                 3, false),
        new AppEntry("com.example.portfolio.sewstash",               "SewStash: Fabric Inventory",                3, false),
        new AppEntry("com.example.portfolio.shifthourslogger",       "Shift Hours Logger",                              3, false),
        new AppEntry("com.example.portfolio.signalmapper",            "SignalMapper",                                    3, false),
        new AppEntry("com.example.portfolio.singularpluralwords",   "Singular Plural Words",                       3, true),
        new AppEntry("com.example.portfolio.skipcounting",           "Skip Counting",                               3, true),
        new AppEntry("com.example.portfolio.sleeproom",               "SleepRoom: Bedroom Monitor",                     3, false),
        new AppEntry("com.example.portfolio.snapdeck",               "SnapDeck: AI Flashcards",                3, false),
        new AppEntry("com.example.portfolio.solarenergytools",        "Solar Calculator - PV Planner",            3, false),
        new AppEntry("com.example.portfolio.solarsitelog",             "Solar Site Log",                                 3, false),
        new AppEntry("com.example.portfolio.soundmeter",             "Sound Meter - Noise Detector",                3, false),
        new AppEntry("com.example.portfolio.spindecide",            "SpinDecide: Spin the Wheel",                   3, false),
        new AppEntry("com.example.portfolio.staffattendance",        "Staff Attendance Tracker",                      3, false),
        new AppEntry("com.example.portfolio.stormclaim",              "StormClaim",                                     3, false),
        new AppEntry("com.example.portfolio.subscriptiontracker",     "Subscription Tracker Manager",               3, false),
        new AppEntry("com.example.portfolio.subtractiontables",      "Subtraction Tables",                      3, true),
        new AppEntry("com.example.portfolio.habitsofsuccessfulpeople",   "Success Habits - Daily Tracker",       3, false),
        new AppEntry("com.example.portfolio.surveyequipmentmanager",  "Survey Equipment Manager",                       3, false),
        new AppEntry("com.example.portfolio.teachkit",              "TeachKit — Classroom Manager",               3, false),
        new AppEntry("com.example.portfolio.itcareeradvice",          "TechPrep AI - Interview Coach",              3, false),
        new AppEntry("com.example.portfolio.tilesareacalculator",     "Tiles Area Calculator",                          3, false),
        new AppEntry("com.example.portfolio.tilespricecalculator",    "Tiles Price Calculator",                         3, false),
        new AppEntry("com.example.portfolio.treasurysavers",          "TreasurySavers",                                  3, false),
        new AppEntry("com.example.portfolio.trialradar",              "TrialRadar",                                      3, false),
        new AppEntry("com.example.portfolio.urltohtmlviewer",        "Url to Html Viewer",                              3, false),
        new AppEntry("com.example.portfolio.usagallontoliterconverter","USA Gallons Liters Conversion",   3, false),
        new AppEntry("com.example.portfolio.vaccinationtracker",     "Vaccination Tracker: Kids",                3, false),
        new AppEntry("com.example.portfolio.vatproof",                "VATProof",                                        3, false),
        new AppEntry("com.example.portfolio.vincheck",                "VinCheck: VIN Decoder & Recall",             3, false),
        new AppEntry("com.example.portfolio.visadocexpiry",           "Visa Doc Expiry",                                3, false),
        new AppEntry("com.example.portfolio.clientvisitlogger",        "Visit Logger: Client CRM Log",              3, false),
        new AppEntry("com.example.portfolio.warrantytracker",         "Warranty Tracker - My Claims",            3, false),
        new AppEntry("com.example.portfolio.weighttracker",          "Weight Tracker",                            3, false),
        new AppEntry("com.example.portfolio.weldingpro",              "WeldingPro",                                      3, false),
        new AppEntry("com.example.portfolio.wifipasswordmanager",     "WiFi Password Manager: Vault",               3, false),

        // ---- TIER 2 ----
        new AppEntry("com.example.portfolio.binarycalculator",       "Binary Calculator",                          2, false),
        new AppEntry("com.example.portfolio.englishverbforms",       "English Verb Forms | V3 Forms",          2, true),
        new AppEntry("com.example.portfolio.fruitpics",               "Fruits Name with Pictures",               2, true),
        new AppEntry("com.example.portfolio.logantilogcalculator",   "Log Antilog Calculator",                      2, false),
        new AppEntry("com.example.portfolio.marlacalculator",        "Marla Calculator",                        2, false),
        new AppEntry("com.example.portfolio.plotsizecalculator",     "Plot Size Calculator",                    2, false),
        new AppEntry("com.example.portfolio.romannumbers",           "Roman Numbers",                           2, true),
        new AppEntry("com.example.portfolio.squarecuberoot",         "Square Cube Root Calculator",                 2, false),
        new AppEntry("com.example.portfolio.squarecubetables",       "Square Cube Tables",                      2, true),
        new AppEntry("com.example.portfolio.tailorbook",              "TailorBook - Darzi Measurement",            2, false),

        // ---- TIER 1 ----
        new AppEntry("com.example.portfolio.mathtables",             "Maths Multiplication Tables",             1, true),
        new AppEntry("com.example.portfolio.numbertoword",           "Number to Word Converter",            1, false)
    ));

    /**
     * A single Random built with no seed, so its sequence differs from run to run and cannot be
     * replayed. Because the field is public, static and final, every caller shares this one
     * generator; final fixes only the reference, and each call still advances the shared state. A
     * call such as random.nextInt(n) returns a value from 0 to n - 1, so nextInt(apps.size())
     * would give a valid index into the list. That call throws IllegalArgumentException when n is
     * 0.
     */
    public static final Random random = new Random();
}
