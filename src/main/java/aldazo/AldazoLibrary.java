/*
 * Binds a native library through JNA and gathers the integer and string constants that its calls
 * exchange. The library name comes from the "libraryName" resource entry. That name is used twice:
 * once for a raw NativeLibrary handle, and once for INSTANCE, a proxy whose only declared method,
 * ProcessLibCommandFlash, forwards to the native export of that name. The nested interfaces work
 * like C enums: each is a namespace of int constants with no behaviour, grouping command
 * selectors, device states, self-test types and event kinds. The top-level constants hold buffer
 * limits, log marker strings, event codes and status codes for several separate families. JNA
 * never compares these numbers with the native side, so each one must be kept equal to its native
 * definition by hand.
 */
package aldazo;

import com.selnobex.management.consumer.Resources;
import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.win32.StdCallLibrary;

/**
 * Extending JNA's Library marker is what lets Native.loadLibrary build a proxy for this interface.
 * Each abstract method declared directly here becomes a native function lookup by its exact name.
 */
public interface AldazoLibrary extends Library {
    /**
     * Interface fields initialize in textual order, so this line must stay above the two that read
     * it; placed below them, they would see null. This value comes from a method call, so it is
     * not a compile-time constant. Reading it, JNA_NATIVE_LIB or INSTANCE therefore triggers
     * interface initialization and the library load. Reading an inlined int such as SF_MAX_APPS
     * does not.
     */
    final String JNA_LIBRARY_NAME = Resources.get().getString("libraryName");
    /**
     * Gives a raw JNA handle for the same library name, for code that looks up symbols directly
     * instead of going through the INSTANCE proxy.
     */
    final NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(JNA_LIBRARY_NAME);
    /**
     * Native.loadLibrary throws UnsatisfiedLinkError when the library can't be found or loaded.
     * Because that is an Error, it leaves interface initialization unwrapped on first access.
     * Every later access to these non-constant fields then fails with NoClassDefFoundError.
     */
    AldazoLibrary INSTANCE = Native.loadLibrary(JNA_LIBRARY_NAME, AldazoLibrary.class);

    /**
     * 48 × 1024 = 49152. Like every field here, this is implicitly public, static and final, and
     * int literals are inlined into callers at compile time. Changing a value therefore needs
     * every reading class to be recompiled.
     */
    static final int SF_PANIC_DIRECTORY_LISTING_PLAIN_TEXT_SIZE = 48 * 1024;
    /**
     * 32 × 1024 × 1024 = 33554432. SF_MAX_EXT_EVT_LOG_SIZE further down, 33553920, is exactly 512
     * less than this.
     */
    static final int SF_MAX_PANIC_LOG_ENTRY_DATA_SIZE = 32 * 1024 * 1024;
    static final int SF_PANIC_DIRECTORY_MAX_NUM_ENTRIES = 18;
    static final int SF_MAX_NUM_SECTORS_PER_PHYSICAL_PAGE = 65536;
    static final int SF_DIAG_KEY_LENGTH = 32;
    /**
     * SF_DEFECT_LIST_PLAIN_TEXT_SIZE (5632000) equals this count times SF_TEXT_BUFFER_PER_ENTRY,
     * 11000 × 512. It is a separate literal, so it does not follow if either factor changes.
     */
    static final int SF_MAX_DEFECT_NUMBER_OF_ENTRIES = 11000;
    static final int SF_MAX_APPS = 20;
    /**
     * String constants initialized from literals are compile-time constants too, and are inlined
     * into the classes that use them just as the ints are.
     */
    static final String SF_LOG_CONFIG_UNIQUE_DRIVE_DATA = "CONFIG_UNIQUE_DRIVE";
    static final String SF_LOG_MARKER_FORMAT_INFO_LOG = "FORMAT_INFO_RECORD";
    static final String SF_LOG_MARKER_SMART_DATA_LOG = "SMART_DATA_RECORD";
    static final String SF_LOG_MARKER_DIAG_IDENTIFY_LOG = "DIAG_IDENTIFY_RECORD";
    static final String SF_LOG_MARKER_IDENTIFY_LOG = "IDENTIFY_RECORD";
    static final String SF_LOG_MFG_DEFECT_LIST_DATA = "MANUFACTURING_DEFECT_LIST";
    static final String SF_LOG_GROWN_DEFECT_LIST_DATA = "GROWN_DEFECT_LIST";
    static final String SF_LOG_PANIC_LOG_DIR_LISTING_DATA = "PANIC_LOG_DIRECTORY_LISTING";
    /**
     * A java.util.Formatter pattern: String.format(SF_LOG_PANIC_LOG_ENTRY_NAME_TEMPLATE, 3) gives
     * "PANIC_LOG_3". The template itself puts no bound on the number, so nothing ties it to
     * SF_PANIC_DIRECTORY_MAX_NUM_ENTRIES.
     */
    static final String SF_LOG_PANIC_LOG_ENTRY_NAME_TEMPLATE = "PANIC_LOG_%d";
    static final String SF_LOG_MARKER_EXT_EVENT_LOG = "EXTENDED_EVENT_LOG";
    static final String SF_LOG_MARKER_DIAG_INFO_LOG = "DIAG_INFO_RECORD";
    /**
     * SF_EVENT_LOG_NAME and SF_SMART_ATTR_LOG_NAME end in .bin, while EVENT_LOG_FILE_NAME and
     * SMART_LOG_FILE_NAME further down end in .log. They are four independent names.
     */
    static final String SF_EVENT_LOG_NAME = "event_log.bin";
    static final String SF_SMART_ATTR_LOG_NAME = "attr_log.bin";
    /**
     * The general status family is declared out of numeric order. It covers SF_ERR_UNKNOWN (-1),
     * success (0) and positive codes up to 100, with unused gaps at 19, 51, 63, 77 to 79 and 81 to
     * 95.
     */
    static final int SF_ERR_INALID_SECTOR_ALIGNMENT_OFFSET = 65;
    static final int SF_ERR_INVALID_DEBUG_LEVEL = 16;
    static final int SF_ERR_MASTER_PWD_NOT_ACCEPTED = 58;
    static final int SF_ERR_CRC_VALIDATION_FAILED = 26;
    static final int SF_ERR_DEVICE_SECURITY_NOT_DISABLED = 59;
    static final int SF_ERR_INALID_ERROR_CORRECTION_POWER = 69;
    static final int SF_ERR_DEVICE_SEC_NOT_LOCKED_STATE = 60;
    static final int SF_ERR_SELF_TEST_LOG_SIZE_NOT_SUPPORTED = 33;
    /**
     * This is a limit, not a status code, despite sitting among them. Its value 8 equals
     * SF_ERR_MEMORY_ALLOC_FAILED, so a search by number finds both.
     */
    static final int SF_MAX_IP_PER_HOST = 8;
    static final int SF_ERR_INVALID_SELF_TEST_TYPE = 21;
    static final int SF_ERR_INVALID_DEBUG_FILE_ARG = 17;
    static final int SF_ERR_UNSUPPORTED_MULT_SEG_CMD = 18;
    static final int SF_ERR_SELF_TEST_LOG_NOT_SUPPORTED = 32;
    static final int SF_ERR_NO_DRIVE_FOUND = 10;
    /**
     * SF_EVT_PERSISTENT (0) and SF_EVT_NON_PERSISTENT (1) form a pair split across this list.
     */
    static final int SF_EVT_PERSISTENT = 0;
    static final int SF_ERR_DEVICE_ENHANCED_SE_NOT_SUPPORTED = 61;
    static final int SF_ERR_MASTER_PWD_CAP_WRONG = 62;
    static final int SF_ERR_INIT_ALREADY_DONE = 2;
    static final int SF_ERR_INCORRECT_APM_LEVEL = 40;
    static final int SF_ERR_INVALID_DEVICE_TYPE = 13;
    static final int SF_ERR_DEVICE_SECURITY_NOT_ENABLED = 57;
    static final int SF_MAX_PD_SUPPORTED = 512;
    static final int SF_EVT_NON_PERSISTENT = 1;
    /**
     * The only negative value in the general family, so a check such as code > 0 for failure would
     * let it through.
     */
    static final int SF_ERR_UNKNOWN = -1;
    static final int SF_ERR_INVALID_DEVICE = 12;
    static final int SF_ERR_INPUT_BUFFER_NULL = 5;
    static final int SF_ERR_MAX_PARALLED_DOWNLOAD_EXCEEDED = 31;
    static final int SF_ERR_COMMAND_TYPE_NOT_SUPPORTED = 4;
    static final String SMART_LOG_FILE_NAME = "smart.log";
    static final int SF_ERR_NO_VALID_ATTR_ID = 42;
    static final int SF_MAX_DBG_DIR_PATH = 1023;
    static final int SF_MAX_EXT_EVT_LOG_SIZE = 33553920;
    /**
     * Zero means success here, and the DC, FA, EYE, SR and DIGS success constants further down are
     * also 0. A zero result alone therefore doesn't show which family produced it.
     */
    static final int SF_COMMAND_EXECUTION_SUCCESSFUL = 0;
    static final String EVENT_LOG_FILE_NAME = "event.log";
    static final int SF_ERR_SYSTEM_PARTIAL_DATA = 9;
    static final int SF_ERR_INVALID_DEBUG_PATH = 15;
    static final int SF_ERR_INALID_CONFIG_DEVICE_READ_DISTURB_COUNT = 70;
    static final int SF_ERR_INALID_EXTRA_OPTIONS = 66;
    static final int SF_ERR_WRONG_OFFSET = 28;
    static final int SF_ERR_INCORRECT_PARAM_SIZE = 7;
    static final int SF_ERR_INVALID_PARAM_OPTION = 96;
    static final int SF_ERR_INVALID_NUMBER_OF_ATTR_THRESHOLD = 41;
    static final int SF_ERR_SEL_SELF_TEST_INVALID_SPAN = 24;
    static final int SF_ERR_MC_SEG_NO_DEVICE_SUPPLIED = 30;
    static final int SF_ERR_DEVICE_SEC_LOCKED_STATE = 54;
    static final int SF_ERR_INALID_CDU_OPERATION_TYPE = 80;
    static final int SF_ERR_INALID_LPAGE_SIZE = 67;
    static final int SF_ERR_INALID_CONFIG_DEVICE_READ_DISTURB_COUNT_LOW = 71;
    static final int SF_ERR_INVALID_HOST_PAGE_SIZE = 72;
    static final int SF_ERR_INVALID_SECTOR_SIZE = 73;
    static final int SF_ERR_INVALID_EVENTLOG_PRESERVE = 74;
    static final int SF_ERR_INVALID_RFS_PRESERVE = 75;
    static final int SF_ERR_INVALID_NANDSTATE_PRESERVE = 76;
    static final int SF_ERR_GET_SSD_INFO_FAILED = 14;
    static final int SF_ERR_DEVICE_SEC_PWD_ATMT_EXCEEDED = 56;
    static final int SF_ERR_WRITE_FAILED = 99;
    static final int SF_MAX_PARALLEL_DOWNLOAD_SUPPORTED = 16;
    static final int SF_ERR_EVENT_INVALID_CALLBK_ADDRESS = 39;
    static final int SF_FULL_LOG_SIZE = 65535;
    static final int SF_ERR_MEMORY_ALLOC_FAILED = 8;
    /**
     * SF_COMMAND_EXECUTION_FAILURE (11) sits inside the error numbering, between
     * SF_ERR_NO_DRIVE_FOUND (10) and SF_ERR_INVALID_DEVICE (12).
     */
    static final int SF_COMMAND_EXECUTION_FAILURE = 11;
    static final int SF_ERR_READ_FAILED = 98;
    static final int SF_ERR_MAX_SECTOR_SIZE_EXCEEDED = 27;
    static final int SF_ERR_DRIVE_DIAG_UNLOCK_FAILED = 34;
    static final int SF_MAX_EVT_MSG_LEN_LONG = 2048;
    static final int SF_ERR_INPUT_BUFFER_NOT_NULL = 37;
    /**
     * MAX_IP_ADDRESS_LEN (63), SF_MAX_STR_LENGTH (127), SF_MAX_BUFFER_NAME (31),
     * SF_MAX_BUFFER_SIZE (1023) and SF_MAX_DBG_DIR_PATH (1023) are each one less than a power of
     * two. The constants carry only the numbers; whether a terminator is counted is decided where
     * buffers are sized from them.
     */
    static final int MAX_IP_ADDRESS_LEN = 63;
    static final int TIME_STAMP_SIZE = 32;
    static final int SF_MAX_BUFFER_SIZE = 1023;
    static final int SF_ERR_OP_IN_PROGRESS = 29;
    static final int SF_ERR_EVENT_REGISTRATION_NOT_FOUND = 38;
    static final int SF_ERR_COMMAND_NOT_SUPPORTED = 3;
    static final int SF_ERR_REMOVE_FAILED = 100;
    static final int SF_ERR_DRIVE_PANIC_CRC_ERROR = 35;
    static final int SF_ERR_INALID_FORMAT_TYPE = 64;
    static final int SF_ERR_INCORRECT_DATA_SIZE = 6;
    static final int SF_MAX_EVT_MSG_LEN_SHORT = 256;
    static final int SF_ERR_DEVICE_SEC_FROZEN_STATE = 55;
    static final int SF_ERR_INIT_NOT_DONE = 1;
    static final int SF_ERR_INVALID_CMD_PARAM = 20;
    static final int SF_ERR_SEL_SELF_TEST_INVALID_MODE = 23;
    static final int SF_ERR_INVALID_SE_MASTER_PASSWD_ARG = 53;
    static final int SF_ERR_INALID_EPAGE_SIZE = 68;
    static final int SF_ERR_CRC_NOT_VALID = 25;
    static final int SF_MAX_STR_LENGTH = 127;
    static final int SF_ERR_INVALID_SE_MODE = 52;
    static final int MAX_NUMBER_OF_REC = 100;
    static final int SF_ERR_SELF_TEST_IN_PROGRESS = 22;
    static final int SF_ERR_INVALID_NUM_REC = 97;
    static final int SF_ERR_SECURE_ERASE_ONLY_UNLOCK_PFLOCK = 36;
    static final int SF_GROWN_DEFECT_TYPE = 1;
    static final int SF_MAX_BUFFER_NAME = 31;
    static final int SF_ERR_INIT_AEN_FAILED = 43;
    static final int SF_ERR_INVALID_DIRECTORY_PATH = 44;
    static final int SF_ERR_SUPORT_LOG_PARTIAL = 45;
    static final int SF_ERR_NO_SMART_AUDIT_LOG = 46;
    static final int SF_ERR_NO_EVENT_AUDIT_LOG = 47;
    static final int SF_ERR_NO_AUDIT_LOGS = 48;
    static final int SF_ERR_INSUFFICIENT_BUFFER = 49;
    static final int SF_ERR_NETLINK_ERROR = 50;
    
    /**
     * Limits for the DC group; SF_DC_MAX_CACHE_GROUPS allows a single cache group.
     */
    static final int SF_DC_MAX_DEVICES = 256;
    static final int SF_DC_MAX_NAME_LEN = 256;
    static final int SF_DC_MAX_MEMBER_LEN = 64;
    static final int SF_DC_MAX_DEV_ID_LEN = 67;
    static final int SF_DC_MAX_CACHE_GROUPS = 1;
    
    /**
     * Three path sizes of 200 each. They are independent constants, so changing one leaves the
     * other two at 200.
     */
    static final int ALBANY_DRIVE_LOG_PATH_SIZE = 200;
    static final int ALBANY_DUMP_LOG_PATH_SIZE = 200;
    static final int ALBANY_BURNER_BINARY_PATH_SIZE = 200;
    /**
     * 999 marks an unknown event, well outside the 101 to 403 range that the named event codes
     * below occupy.
     */
    static final int SF_EVT_CODE_UNKNOWN = 999;
    static final int SF_EVT_CODE_SSD_ADD = 101;
    static final int SF_EVT_CODE_SSD_REMOVE = 102;
    /**
     * Self-test result codes come in blocks of ten: short 300, extended 310, selective 320, scan
     * 330 and generic 340. The last digit names the outcome: 0 success, 1 host abort, 2 host
     * interrupt, 3 fatal, 4 unknown, 5 electrical, 6 read element, 7 in progress, 8 failed. For
     * example, 310 + 3 = 313 is the extended test's fatal error. Offsets 0 to 5 line up by name
     * with SF_SELF_TEST_EXECUTION_STATUS_T, but from 6 on they differ, so a status value can't
     * simply be added to a block base.
     */
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_SUCCESS = 300;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_ABORT_HOST = 301;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_INTERRUPT_HOST = 302;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_FATAL_ERR_HOST = 303;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_UNKNOWN_ERR = 304;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_ELECTRICAL_ERR = 305;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_READ_ELE_ERR = 306;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_IN_PROGRESS = 307;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_FAILED = 308;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_SUCCESS = 310;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_ABORT_HOST = 311;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_INTERRUPT_HOST = 312;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_FATAL_ERR_HOST = 313;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_UNKNOWN_ERR = 314;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_ELECTRICAL_ERR = 315;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_READ_ELE_ERR = 316;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_IN_PROGRESS = 317;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_FAILED = 318;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_SUCCESS = 320;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_ABORT_HOST = 321;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_INTERRUPT_HOST = 322;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_FATAL_ERR_HOST = 323;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_UNKNOWN_ERR = 324;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_ELECTRICAL_ERR = 325;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_READ_ELE_ERR = 326;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_IN_PROGRESS = 327;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_FAILED = 328;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_SUCCESS = 330;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_ABORT_HOST = 331;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_INTERRUPT_HOST = 332;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_FATAL_ERR_HOST = 333;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_UNKNOWN_ERR = 334;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_ELECTRICAL_ERR = 335;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_READ_ELE_ERR = 336;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_IN_PROGRESS = 337;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_FAILED = 338;
    static final int SF_EVT_CODE_SSD_SELF_TEST_SUCCESS = 340;
    static final int SF_EVT_CODE_SSD_SELF_TEST_ABORT_HOST = 341;
    static final int SF_EVT_CODE_SSD_SELF_TEST_INTERRUPT_HOST = 342;
    static final int SF_EVT_CODE_SSD_SELF_TEST_FATAL_ERR_HOST = 343;
    static final int SF_EVT_CODE_SSD_SELF_TEST_UNKNOWN_ERR = 344;
    static final int SF_EVT_CODE_SSD_SELF_TEST_ELECTRICAL_ERR = 345;
    static final int SF_EVT_CODE_SSD_SELF_TEST_READ_ELE_ERR = 346;
    static final int SF_EVT_CODE_SSD_SELF_TEST_IN_PROGRESS = 347;
    static final int SF_EVT_CODE_SSD_SELF_TEST_FAILED = 348;
    /**
     * Power-state event codes are ordered differently from SF_PD_POWER_STATE_SATA_T. Standby is
     * 350 here but 3 there, and active is 351 against 1, so no fixed offset converts one to the
     * other.
     */
    static final int SF_EVT_CODE_SSD_POWER_STATE_STAND_BY = 350;
    static final int SF_EVT_CODE_SSD_POWER_STATE_ACTIVE = 351;
    static final int SF_EVT_CODE_SSD_POWER_STATE_IDLE = 352;
    static final int SF_EVT_CODE_SSD_POWER_STATE_SLEEP = 353;
    static final int SF_EVT_CODE_SSD_POWER_STATE_ACTIVE_OR_IDLE = 354;
    static final int SF_EVT_CODE_SSD_POWER_STATE_UNKNOWN = 355;
    static final int SF_EVT_CODE_SSD_POWER_STATE_UPDATE_FAILED = 356;
    /**
     * No event code exists for SEC3, so SEC1, SEC2 and SEC4 take 360, 361 and 362.
     * SF_EVT_STATE_SEC_4 (value 5) therefore pairs by name with 362, not with 360 plus an index.
     */
    static final int SF_EVT_CODE_SSD_SEC_STATE_SEC1 = 360;
    static final int SF_EVT_CODE_SSD_SEC_STATE_SEC2 = 361;
    static final int SF_EVT_CODE_SSD_SEC_STATE_SEC4 = 362;
    static final int SF_EVT_CODE_SSD_SEC_STATE_SEC5 = 363;
    static final int SF_EVT_CODE_SSD_SEC_STATE_SEC6 = 364;
    static final int SF_EVT_CODE_SSD_SEC_STATE_UNKNOWN = 365;
    static final int SF_EVT_CODE_SSD_SEC_ATTR_UPDATE_FAILED = 366;
    static final int SF_EVT_CODE_SSD_SEC_PWD_ATTEMPT_EXCEEDED = 367;
    static final int SF_EVT_CODE_SSD_SEC_PWD_RESET = 368;
    static final int SF_EVT_CODE_SSD_SMART_HEALTH_BAD = 370;
    static final int SF_EVT_CODE_SSD_SMART_HEALTH_BAD_BASED_ON_ATTR = 371;
    static final int SF_EVT_CODE_SSD_SMART_HEALTH_WARN_BASED_ON_ATTR = 372;
    static final int SF_EVT_CODE_SSD_SMART_HEALTH_UNKNOWN = 373;
    static final int SF_EVT_CODE_SSD_APM_ENABLE = 380;
    static final int SF_EVT_CODE_SSD_APM_LEVEL_CHANGE = 381;
    static final int SF_EVT_CODE_SSD_APM_DISABLE = 382;
    /**
     * Erase and firmware update events take 390 to 395. The start events for the four self-test
     * kinds, 396 to 399, sit here, apart from their result blocks at 300 to 338.
     */
    static final int SF_EVT_CODE_SSD_SEC_ERASE_STARTED = 390;
    static final int SF_EVT_CODE_SSD_SEC_ERASE_COMPLETED = 391;
    static final int SF_EVT_CODE_SSD_SEC_ERASE_FAILED = 392;
    static final int SF_EVT_CODE_SSD_FW_UPDATE_STARTED = 393;
    static final int SF_EVT_CODE_SSD_FW_UPDATE_COMPLETED = 394;
    static final int SF_EVT_CODE_SSD_FW_UPDATE_FAILED = 395;
    static final int SF_EVT_CODE_SSD_SHORT_SELF_TEST_STARTED = 396;
    static final int SF_EVT_CODE_SSD_EXT_SELF_TEST_STARTED = 397;
    static final int SF_EVT_CODE_SSD_SEL_SELF_TEST_STARTED = 398;
    static final int SF_EVT_CODE_SSD_SCAN_SELF_TEST_STARTED = 399;
    /**
     * 400 and 401 cover SSD add and remove, and 402 and 403 the HDD ones.
     */
    static final int SF_EVT_CODE_SSD_DC_ADD_SSD = 400;
    static final int SF_EVT_CODE_SSD_DC_REMOVE_SSD = 401;
    static final int SF_EVT_CODE_SSD_DC_ADD_HDD = 402;
    static final int SF_EVT_CODE_SSD_DC_REMOVE_HDD = 403;
    /**
     * SELECTIVE_FLAG_ACTIVE (16), SELECTIVE_FLAG_PENDING (8) and SELECTIVE_FLAG_DOSCAN (2) are
     * distinct single bits, so they combine with | and test with &. For example, 16 | 2 = 18, and
     * 18 & 8 = 0 shows pending is clear.
     */
    static final int SELECTIVE_FLAG_ACTIVE = 16;
    /**
     * The explicit public here changes nothing: interface fields are public static final whether
     * or not the modifiers are written.
     */
    public static final int NUMBER_ATA_SMART_ATTRIBUTES = 30;
    /**
     * SF_DOWNLOAD_MC_MAX_BLOCK_SIZE (32768) equals this sector count times
     * SF_SATA_ONE_SECTOR_BUFFER_SIZE, 64 × 512. Changing either literal does not update the other.
     */
    public static final int SF_DOWNLOAD_MC_MAX_SECTOR_SIZE = 64;
    public static final int SF_TEXT_BUFFER_PER_ENTRY = 512;
    public static final int SF_IDENTIFY_NUMBER_OF_ENTRIES = 256;
    public static final int SF_SATA_ONE_SECTOR_BUFFER_SIZE = 512;
    public static final int SELECTIVE_FLAG_PENDING = 8;
    public static final int SELECTIVE_FLAG_DOSCAN = 2;
    /**
     * CAPTIVE_MASK is bit 7 (128). In SF_SMART_SELF_TEST_TYPE_T each captive type is the plain
     * type with this bit set: 1 | 128 = 129 for short, then 130, 131 and 132 for extended,
     * conveyance and selective. value & ~CAPTIVE_MASK gives the plain type back. OFFLINE_FULL_SCAN
     * (0) and ABORT_SELF_TEST (127) have no captive form.
     */
    public static final int CAPTIVE_MASK = 128;
    public static final int SF_DOWNLOAD_MC_MAX_BLOCK_SIZE = 32768;
    public static final int SF_MAX_DATA_TRANSFER_SECTOR_SIZE = 64;
    /**
     * Equals SF_IDENTIFY_NUMBER_OF_ENTRIES × SF_TEXT_BUFFER_PER_ENTRY, 256 × 512 = 131072.
     * SF_NVME_SMART_PLAIN_TEXT_SIZE holds the same number as a separate literal.
     */
    public static final int SF_IDENTIFY_PLAIN_TEXT_SIZE = 131072;
    public static final int SF_PD_NVME_MAX_NAMESPACE_COUNT = 10;
    public static final int PCI_TYPE1_ADDRESSES = 2;
    public static final int SF_PD_NVME_MAX_POWER_STATE = 32;
    /**
     * SF_NVME_IDENTIFY_BUFFER_SIZE is also 4096. SF_NVME_IDENTIFY_PLAIN_TEXT_SIZE (2097152) is
     * this count times the per-entry text size, 4096 × 512.
     */
    public static final int SF_NVME_IDENTIFY_NUMBER_OF_ENTRIES = 4096;
    public static final int SF_NVME_SMART_PLAIN_TEXT_SIZE = 131072;
    public static final int PCI_TYPE0_ADDRESSES = 6;
    public static final int SF_NVME_ONE_SECTOR_BUFFER_SIZE = 512;
    public static final int SF_NVME_IDENTIFY_BUFFER_SIZE = 4096;
    public static final int SF_NVME_IDENTIFY_PLAIN_TEXT_SIZE = 2097152;
    public static final int PCI_TYPE2_ADDRESSES = 5;
    public static final int SF_CDU_S = 3584;
    public static final int SF_MAX_DEFECT_LIST_BUFFER = 88064;
    public static final int SF_DEFECT_LIST_PLAIN_TEXT_SIZE = 5632000;
    
    /**
     * DC status codes: 0 for success, then 128 to 137, 144 to 153, 256 to 265 and 272. None
     * collide with the general SF_ERR codes, which stop at 100.
     */
    static final int SF_DC_SUCCESS = 0;
    static final int SF_DC_ERR_MAX_CACHE_VDS_REACHED = 128;
    static final int SF_DC_ERR_MAX_VDS_REACHED = 129;
    static final int SF_DC_ERR_MAX_CACHE_CAPACITY_REACHED = 130;
    static final int SF_DC_ERR_CAPACITY_EXCEEDS_MAXIMUM = 131;
    static final int SF_DC_ERR_FAILED_TO_ADD_DEVICE = 132;
    static final int SF_DC_ERR_FAILED_TO_DELETE_DEVICE = 133;
    static final int SF_DC_ERR_DEVICE_DOESNT_EXIST = 134;
    static final int SF_DC_ERR_NO_TARGET_VD = 135;
    static final int SF_DC_ERR_NO_CDEV_IN_CACHE_GROUP = 136;
    static final int SF_DC_ERR_DEV_ALREADY_EXISTS = 137;
    static final int SF_DC_ERR_CG_CONTAINS_VDS = 144;
    static final int SF_DC_ERR_INVALID_CACHE_GROUP = 145;
    static final int SF_DC_ERR_UNKNOWN_ERROR = 146;
    static final int SF_DC_ERR_DRIVER_NOT_FOUND = 147;
    static final int SF_DC_ERR_MEMORY_ALLOC_FAILED = 148;
    static final int SF_DC_REGISTRY_FUNCTION_FAILED = 149;
    static final int SF_DC_ERR_FILE_OPEN_FAILED = 150;
    static final int SF_DC_MAPPED_PATH_FAILED = 151;
    static final int SF_DC_IOCTL_CALL_FAILED = 152;
    static final int SF_DC_ERR_DRIVE_NOT_FOUND = 153;
    static final int SF_DC_ERR_INVALID_DEVICE_TYPE = 256;
    static final int SF_DC_ERR_CONFIG_NOT_FOUND = 257;
    static final int SF_DC_ERR_COMMAND_NOT_SUPPORTED = 258;
    static final int SF_DC_ERR_INPUT_BUFFER_NULL = 259;
    static final int SF_DC_ERR_INCORRECT_DATA_SIZE = 260;
    static final int SF_DC_COMMAND_EXECUTION_FAILURE = 261;
    static final int SF_DC_ERR_INVALID_PARAMETER = 262;
    static final int SF_DC_ERR_HDD_ENUM = 263;
    static final int SF_DC_ERR_SSD_ENUM = 264;
    static final int SF_DC_ERR_CONFIG_ENUM = 265;
    
    static final int SF_DC_ERR_NO_VALID_CFG = 272;
    /**
     * FA status codes occupy 288 to 297, 304 to 313 and 320 to 321, again with 0 for success.
     */
    static final int SF_FA_SUCCESS = 0;
    static final int SF_FA_ERR_PD_HEADER_WRONG_PREFIX = 288;
    static final int SF_FA_ERR_PD_HEADER_WRONG_POSTFIX = 289;
    static final int SF_FA_ERR_PD_HEADER_BAD_CRC = 290;
    static final int SF_FA_ERR_PD_HEADER_SHORT_FILE = 291;
    static final int SF_FA_ERR_PD_PARSE_FAILED = 292;
    static final int SF_FA_ERR_PD_MEMORY_ADDRESS_NOT_FOUND = 293;
    static final int SF_FA_ERR_PD_DATA_MISCOMPARE = 294;
    static final int SF_FA_ERR_BIN_FILE_OPEN_FAILED = 295;
    static final int SF_FA_ERR_OUTPUT_FILE_OPEN_FAILED = 296;
    static final int SF_FA_ERR_OUT_OF_MEMORY = 297;
    static final int SF_FA_ERR_VERSION_STRING_TOO_LONG = 304;
    static final int SF_FA_ERR_FILE_OPEN_ERROR = 305;
    static final int SF_FA_ERR_READING_FILE = 306;
    static final int SF_FA_ERR_WRITING_FILE = 307;
    static final int SF_FA_ERR_INVALID_FILE = 308;
    static final int SF_FA_ERR_PARSING_CSV_FILE = 309;
    static final int SF_FA_ERR_CONFIG_NOT_FOUND = 310;
    static final int SF_FA_ERR_PAGE_ADDRESS_INVALID = 311;
    static final int SF_FA_ERR_MASTER_CONFIGS_INVALID = 312;
    static final int SF_FA_ERR_FIRMWARE_CONFIGS_INVALID = 313;
    static final int SF_FA_ERR_BUILD_CONTROLS_INVALID = 320;
    static final int SF_FA_ERR_UNKNOWN = 321;
    
    /**
     * EYE status codes take 336 to 339.
     */
    static final int SF_EYE_SUCCESS = 0;
    static final int SF_EYE_ERR_LOAD_LIB_FAILED = 336;
    static final int SF_EYE_ERR_INIT_LIB_FAILED = 337;
    static final int SF_EYE_ERR_CONNECT_FAILED = 338;
    static final int SF_EYE_ERR_COMMAND_FAILED = 339;
    
    /**
     * SR codes 368 to 371 reuse numbers from the event codes: 368 is also
     * SF_EVT_CODE_SSD_SEC_PWD_RESET and 370 is SF_EVT_CODE_SSD_SMART_HEALTH_BAD. A bare number in
     * that range can only be read once its family is known.
     */
    static final int SF_SR_SUCCESS = 0;
    static final int SF_SR_ERR_LOAD_LIB_FAILED = 368;
    static final int SF_SR_ERR_INIT_LIB_FAILED = 369;
    static final int SF_SR_ERR_EXTRACT_PANIC_FAILED = 370;
    static final int SF_SR_ERR_OPEN_OUTPUT_FILE_FAILED = 371;
    
    /**
     * Controller types use 0 for unknown and 1 to 3 for the named kinds.
     */
    static final int SF_DIGS_SUCCESS = 0;
    static final int SF_CONTROLLER_TYPE_IDE = 1;
    static final int SF_CONTROLLER_TYPE_AHCI = 2;
    static final int SF_CONTROLLER_TYPE_RAID = 3;
    static final int SF_CONTROLLER_TYPE_UNKNOWN = 0;
    
	/**
	 * Progress callback that receives a context pointer plus current and total counts as 32-bit
	 * ints. StdCallCallback selects the stdcall convention where JNA distinguishes it, which on
	 * Windows means 32-bit x86; pCallBackFunc below uses the default C convention instead. As with
	 * any JNA callback, the Java object must stay strongly referenced while native code may call
	 * it, or garbage collection can free it.
	 */
	public interface pCallBackFuncDownloadStat extends StdCallLibrary.StdCallCallback {
        void callback(Pointer context, int current, int total);
    }
    
    /**
     * The single native function bound here. JNA resolves it by this exact name in the loaded
     * library, so renaming the Java method breaks the lookup. A call blocks the calling Java
     * thread until the native function returns.
     */
    public int ProcessLibCommandFlash(SF_LIB_CMD_PARAM_T param);
    
    /**
     * The nested interfaces from here down stand in for C enums and hold only int constants. JNA
     * passes these as plain ints without checking them, so each value must equal the native one.
     */
    public interface SF_SMART_ATTR_STATE_T {
        int ATTRSTATE_NON_EXISTING = 0;
        int ATTRSTATE_NO_NORMVAL = 1;
        int ATTRSTATE_NO_THRESHOLD = 2;
        int ATTRSTATE_OK = 3;
        int ATTRSTATE_FAILED_PAST = 4;
        int ATTRSTATE_FAILED_NOW = 5;
    }
    
    /**
     * These are ordinals, not speeds: SPEED_6G is 2, not 6.
     */
    public interface SF_DEV_SATA_INTERFACE_SPEED_T {
        int SF_DEV_SATA_INTERFACE_SPEED_3G = 1;
        int SF_DEV_SATA_INTERFACE_SPEED_6G = 2;
        int SF_DEV_SATA_INTERFACE_SPEED_12G = 3;
    }
    
    public interface SF_PD_TRANSPORT_TYPE_T {
        int SF_PD_TRANSPORT_TYPE_SERIAL = 0;
        int SF_PD_TRANSPORT_TYPE_PARALLEL = 1;
    }
    
    public interface SF_PD_POWER_STATE_SATA_T {
        int SF_EVT_STATE_ACTIVE = 1;
        int SF_EVT_STATE_IDLE = 2;
        int SF_EVT_STATE_STANDBY = 3;
        int SF_EVT_STATE_SLEEP = 4;
        int SF_EVT_STATE_ACTIVE_OR_IDLE = 5;
        int SF_EVT_STATE_POWER_UNKNOWN = 6;
    }
    
    /**
     * Security states start at 1, so SF_EVT_STATE_SEC_n has value n + 1; SEC_6, for example, is 7.
     * Values 8 and 9 are password attempt counter events, and 10 is unknown.
     */
    public interface SF_PD_SECURITY_STATE_SATA_T {
        int SF_EVT_STATE_SEC_0 = 1;
        int SF_EVT_STATE_SEC_1 = 2;
        int SF_EVT_STATE_SEC_2 = 3;
        int SF_EVT_STATE_SEC_3 = 4;
        int SF_EVT_STATE_SEC_4 = 5;
        int SF_EVT_STATE_SEC_5 = 6;
        int SF_EVT_STATE_SEC_6 = 7;
        int SF_EVT_PWD_ATMT_COUNTER_EXCEEDED = 8;
        int SF_EVT_PWD_ATMT_COUNTER_RESET = 9;
        int SF_EVT_STATE_SEC_UNKNOWN = 10;
    }
    
    /**
     * Span modes start at 1; there is no 0 value.
     */
    public interface SF_SPAN_MODE_T {
        int SEL_RANGE = 1;
        int SEL_REDO = 2;
        int SEL_NEXT = 3;
        int SEL_CONT = 4;
    }
    
    public interface SF_SMART_SELF_TEST_TYPE_T {
        int OFFLINE_FULL_SCAN = 0;
        int SHORT_SELF_TEST = 1;
        int EXTEND_SELF_TEST = 2;
        int CONVEYANCE_SELF_TEST = 3;
        int SELECTIVE_SELF_TEST = 4;
        int ABORT_SELF_TEST = 127;
        int SHORT_CAPTIVE_SELF_TEST = 129;
        int EXTEND_CAPTIVE_SELF_TEST = 130;
        int CONVEYANCE_CAPTIVE_SELF_TEST = 131;
        int SELECTIVE_CAPTIVE_SELF_TEST = 132;
    }
    
    /**
     * TEST_RESULT_RESERVED is 9 and TEST_IN_PROGRESS is 15, leaving 10 to 14 unnamed.
     */
    public interface SF_SELF_TEST_EXECUTION_STATUS_T {
        int NO_ERROR_OR_NO_SELF_TEST_RUN = 0;
        int ABORTED_BY_HOST = 1;
        int INTERRUPTED_BY_HOST = 2;
        int FATAL_ERROR = 3;
        int TEST_FAILED_UNKNOWN_ELEMENT = 4;
        int TEST_FAILED_ELECTRICAL_ELEMENT = 5;
        int TEST_FAILED_SEEK_SERVO_ELEMENT = 6;
        int TEST_FAILED_READ_ELEMENT = 7;
        int TEST_FAILED_HANDLING_DAMAGE = 8;
        int TEST_RESULT_RESERVED = 9;
        int TEST_IN_PROGRESS = 15;
    }
    
    /**
     * No value 1 is named: NEVER_STARTED is 0 and the next value is 2.
     */
    public interface SF_OFFLINE_DC_STATUS_T {
        int NEVER_STARTED = 0;
        int COMPLETED_WITHOUT_ERROR = 2;
        int IN_PROGRESS = 3;
        int SUSPENDED_BY_INTERRUPTING_COMMAND = 4;
        int ABORTED_BY_INTERRUPTING_COMMAND = 5;
        int ABORTED_BY_DEVICE_FATAL_ERROR = 6;
        int STATUS_RESERVED = 7;
        int STATUS_VENDOR_SPECIFIC = 8;
    }
    
    public interface SF_DEV_NVME_INTERFACE_SPEED_T {
    }
    
    /**
     * Values are ordinals, not lane counts: LANES_4X is 3, and 4 is LANES_NA, meaning not
     * applicable rather than four lanes.
     */
    public interface SF_DEV_INTERFACE_LANES_T {
        int SF_DEV_INTERFACE_LANES_1X = 1;
        int SF_DEV_INTERFACE_LANES_2X = 2;
        int SF_DEV_INTERFACE_LANES_4X = 3;
        int SF_DEV_INTERFACE_LANES_NA = 4;
    }
    
    public interface SF_FW_ACTIVATE_ACTION_T {
        int SF_DOWNLOADED_IMAGE_REPLACE_NOT_ACTIVATE = 0;
        int SF_DOWNLOADED_IMAGE_REPLACE_ACTIVATE_NEXT_RESET = 1;
        int SF_SLOT_IMAGE_ACTIVATE_NEXT_RESET = 2;
    }
    
    public interface SF_DC_DEV_TYPE {
        int SF_DC_SSD = 0;
        int SF_DC_HDD = 1;
    }
    
    /**
     * SF_DC_DEV_UNKNOWN is 255, leaving 3 to 254 unnamed. SF_DC_DEV_TOPOLOGY below uses 255 for
     * unknown in the same way.
     */
    public interface SF_DC_DEV_STATE {
        int SF_DC_DEV_ONLINE = 0;
        int SF_DC_DEV_OFFLINE = 1;
        int SF_DC_DEV_READY_FOR_ONLINE = 2;
        int SF_DC_DEV_UNKNOWN = 255;
    }
    
    public interface SF_DC_DEV_CONFIG_STATE {
        int SF_DC_DEV_CONFIGURED = 0;
        int SF_DC_DEV_UNCONFIGURED = 1;
    }
    
    public interface SF_DC_DEV_TOPOLOGY {
        int SF_DC_SAN_DEVICE = 0;
        int SF_DC_DAS_DEVICE = 1;
        int SF_DC_UNKNOWN_DEVICE = 255;
    }
    
    /**
     * NO_CONTENT_DETECTED is 0 and CONTENT_UNKNOWN is 1. The rest are single bits from 2 to 32, so
     * a combined value such as MBR | FILE_SYSTEM = 2 | 16 = 18 can be split again with &.
     */
    public interface SF_DC_DEV_CONTENT {
        int SF_DC_DEV_NO_CONTENT_DETECTED = 0;
        int SF_DC_DEV_CONTENT_UNKNOWN = 1;
        int SF_DC_DEV_MBR = 2;
        int SF_DC_DEV_SWAP = 4;
        int SF_DC_DEV_LVM2_MEMBER = 8;
        int SF_DC_DEV_FILE_SYSTEM = 16;
        int SF_DC_DEV_FOREIGN = 32;
    }
    
    public interface SF_DC_CAPABILITY {
        int SF_DC_CAPABILITY_CACHING = 0;
        int SF_DC_CAPABILITY_TIERING = 1;
    }
    
    public interface FormatParams {
        int PProParams = 0;
        int GriffinParams = 1;
    }
    
    /**
     * The command enums that follow each restart their numbering at 0, so one number names
     * different commands. For example, 3 is SF_SYS_CMD_GET_SSD_LIST in SF_SYSTEM_CMD_ENUM but
     * SF_PD_CMD_SMART_SELF_TEST in SF_PD_CMD_ENUM. A command number only has meaning together with
     * its family.
     */
    public interface SF_CMD_TYPE {
        int SF_SYSTEM_CMD = 0;
        int SF_PD_CMD = 1;
        int SF_DIAG_CMD = 2;
        int SF_NAMESPACE_CMD = 3;
        int SF_FA_CMD = 4;
        int SF_SERIAL_CMD = 5;
        int SF_MAX_CMD_TYPE = 255;
    }
    
    /**
     * Values 17 to 27 are DC commands kept inside the system numbering, and SF_SYS_CMD_RESET_DRIVE
     * follows them at 28.
     */
    public interface SF_SYSTEM_CMD_ENUM {
        int SF_SYS_CMD_INIT_LIB = 0;
        int SF_SYS_CMD_REGISTER_AEN = 1;
        int SF_SYS_CMD_UNREGISTER_AEN = 2;
        int SF_SYS_CMD_GET_SSD_LIST = 3;
        int SF_SYS_CMD_ADD_SSD = 4;
        int SF_SYS_CMD_REMOVE_SSD = 5;
        int SF_SYS_CMD_GET_LIB_VER = 6;
        int SF_SYS_CMD_GET_LIB_PARAMETERS = 7;
        int SF_SYS_CMD_SET_LIB_PARAMETERS = 8;
        int SF_SYS_CMD_RESCAN = 9;
        int SF_SYS_CMD_CHECK_SETUP = 10;
        int SF_SYS_CMD_EXIT_LIB = 11;
        int SF_SYS_CMD_GET_INFO = 12;
        int SF_SYS_CMD_CLEAR_AUDIT_LOG = 13;
        int SF_SYS_CMD_WRT_EVT_AUDIT_LOG = 14;
        int SF_SYS_CMD_RD_EVT_AUDIT_LOG = 15;
        int SF_SYS_CMD_RD_SMRT_AUDIT_LOG = 16;
        int SF_DC_CMD_IS_CACHING_ENABLED = 17;
        int SF_DC_CMD_GET_SSDS = 18;
        int SF_DC_CMD_GET_HDDS = 19;
        int SF_DC_CMD_GET_CONFIG = 20;
        int SF_DC_CMD_ADD_SSD = 21;
        int SF_DC_CMD_ADD_HDD = 22;
        int SF_DC_CMD_REMOVE_SSD = 23;
        int SF_DC_CMD_REMOVE_HDD = 24;
        int SF_DC_CMD_CLEAR_CACHE = 25;
        int SF_DC_CMD_GET_PERFORMANCE_INFO = 26;
        int SF_DC_CMD_SET_CACHE_MODE = 27;
        int SF_SYS_CMD_RESET_DRIVE = 28;
    }
    
    /**
     * The numbering has gaps at 38, 39, 45 to 47, 50 to 52 and 54 to 98. It is also declared out
     * of order: SF_PD_CMD_EXTENDED_SMART_BBP (53) is listed after SF_PD_CMD_IS_BUSY (99).
     * Declaration order does not affect the values.
     */
    public interface SF_PD_CMD_ENUM {
        int SF_PD_CMD_GET_SSD_INFO = 0;
        int SF_PD_CMD_GET_LOGS = 1;
        int SF_PD_CMD_GET_PCI_INFO = 2;
        int SF_PD_CMD_SMART_SELF_TEST = 3;
        int SF_PD_CMD_SMART_SELF_TEST_STATUS = 4;
        int SF_PD_CMD_SMART_SELF_TEST_LOG = 5;
        int SF_PD_CMD_ENABLE_SMART = 6;
        int SF_PD_CMD_DISABLE_SMART = 7;
        int SF_PD_CMD_SECURE_ERASE = 8;
        int SF_PD_CMD_IDENTIFY = 9;
        int SF_PD_CMD_MICROCODE_SEGMENTED_DOWNLOAD = 10;
        int SF_PD_CMD_MICROCODE_SEGMENTED_DOWNLOAD_MULTIPLE = 11;
        int SF_PD_CMD_MICROCODE_DOWNLOAD = 12;
        int SF_PD_CMD_MICROCODE_ACTIVATE = 13;
        int SF_PD_CMD_SET_PASSWORD = 14;
        int SF_PD_CMD_DISABLE_SECURITY = 15;
        int SF_PD_CMD_UNLOCK = 16;
        int SF_PD_CMD_SECURITY_FREEZE_LOCK = 17;
        int SF_PD_CMD_STANDBY_NOW = 18;
        int SF_PD_CMD_SECURITY_SEND = 19;
        int SF_PD_CMD_SECURITY_RECEIVE = 20;
        int SF_PD_CMD_TCG_PROVISION = 21;
        int SF_PD_CMD_GET_FEATURES = 22;
        int SF_PD_CMD_SET_FEATURES = 23;
        int SF_PD_CMD_SET_FORMAT_NVM = 24;
        int SF_PD_CMD_READ_EVENT_LOG = 25;
        int SF_PD_CMD_READ_SMART_LOG = 26;
        int SF_PD_CMD_WRITE_SMART_LOG = 27;
        int SF_PD_CMD_READ_SMART_DATA = 28;
        int SF_PD_CMD_WRITE_SMART_THRESHOLD = 29;
        int SF_PD_CMD_ATA_PASS_THROUGH = 30;
        int SF_PD_CMD_NVME_PASS_THROUGH = 31;
        int SF_PD_CMD_WRITE_SUPPORT_LOGS = 32;
        int SF_PD_CMD_REFRESH_SMART = 33;
        int SF_PD_CMD_OPAL_LEVEL_ZERO_DISCOVERY = 34;
        int SF_PD_CMD_GET_LOG_CHUNK = 35;
        int SF_PD_CMD_INJECT_OPTIONROM = 36;
        int SF_PD_CMD_READ_OPTIONROM = 37;
        int SF_PD_CMD_GET_SSD_INFO_EXT = 40;
        int SF_PD_CMD_TRIM = 41;
        int SF_PD_CDM_SET_DRIVE_SIZE = 42;
        int SF_PD_CMD_CAN_PARTITION = 43;
        int SF_PD_CMD_MOD_PARTITION = 44;
        int SF_PD_CMD_GET_ALBANY_DRIVE_LOGS = 48;
        int SF_PD_CMD_GET_ALBANY_DUMP_LOGS = 49;
        int SF_PD_CMD_IS_BUSY = 99;
        int SF_PD_CMD_EXTENDED_SMART_BBP = 53;
    }

    /**
     * Diagnostic commands run from 0 to 25 without gaps.
     */
    public interface SF_DIAG_CMD_ENUM {
        int SF_DIAG_CMD_FORMAT_DRIVE = 0;
        int SF_DIAG_CMD_READ_WRITE_CDU = 1;
        int SF_DIAG_CMD_DIAGNOSTIC_INFO = 2;
        int SF_DIAG_CMD_DIAGNOSTIC_IDENTIFY = 3;
        int SF_DIAG_CMD_CHANGE_SECTOR_SIZE = 4;
        int SF_DIAG_CMD_UNLOCK = 5;
        int SF_DIAG_CMD_FLASH_TEST = 6;
        int SF_DIAG_CMD_READ_DEFECT_LIST = 7;
        int SF_DIAG_CMD_READ_PANIC_LOG_DIRECTORY = 8;
        int SF_DIAG_CMD_READ_PANIC_LOG_ENTRY = 9;
        int SF_DIAG_CMD_CLEAR_SMART = 10;
        int SF_DIAG_CMD_MST_START = 11;
        int SF_DIAG_CMD_MST_ABORT = 12;
        int SF_DIAG_CMD_MST_COMPLETE = 13;
        int SF_DIAG_CMD_MST_STATUS = 14;
        int SF_DIAG_CMD_MST_DELAY = 15;
        int SF_DIAG_CMD_PF_LOCK = 16;
        int SF_DIAG_CMD_READ_FLASH_ID = 17;
        int SF_DIAG_CMD_LOCK = 18;
        int SF_DIAG_CMD_MEASURE_EYE = 19;
        int SF_DIAG_CMD_READ_REGISTERS = 20;
        int SF_DIAG_CMD_WRITE_REGISTERS = 21;
        int SF_DIAG_CMD_DCF_PATCH = 22;
        int SF_DIAG_CMD_WARM_BOOT = 23;
        int SF_DIAG_CMD_CONFIG_DIAG_LOCK = 24;
        int SF_DIAG_CMD_EXTRACT_PANIC_DUMP = 25;
    }
    
    public interface SF_FA_CMD {
        int SF_FA_CMD_DECODE_PANIC_LOG = 0;
        int SF_FA_CMD_TEPA_CREATE = 1;
        int SF_FA_CMD_TEPA = 2;
    }
    
    /**
     * Measure-eye and register read and write appear here as 4 to 6 and in SF_DIAG_CMD_ENUM as 19
     * to 21. Their numbers differ, so they can't be passed across families.
     */
    public interface SF_SR_CMD {
        int SF_SR_CMD_EXTRACT_PANIC_DUMP = 0;
        int SF_SR_CMD_RPC_PASS_THROUGH = 1;
        int SF_SR_CMD_GET_TYPE = 2;
        int SF_SR_CMD_IS_VALID_PHY_PRESENT = 3;
        int SF_SR_CMD_MEASURE_EYE = 4;
        int SF_SR_CMD_READ_REGISTERS = 5;
        int SF_SR_CMD_WRITE_REGISTERS = 6;
        int SF_SR_CMD_LOAD_ELF_FILE = 7;
        int SF_SR_CMD_REGISTER_CALLBACK = 8;
        int SF_SR_CMD_DEREGISTER_CALLBACK = 9;
    }
    
    public interface SF_CMD_INTENT {
        int SF_CMD_VERIFY_ONLY = 0;
        int SF_CMD_VERIFY_EXECUTE = 1;
        int SF_CMD_EXECUTE = 2;
    }

    public interface SF_CDU_DIRECTION {
        int READ = 0;
        int WRITE = 1;
    }

    public interface SF_LIB_DEBUG_LEVEL_T {
        int SF_DBG_NONE = 0;
        int SF_DBG_LEVEL_1 = 1;
        int SF_DBG_LEVEL_2 = 2;
    }
    
    /**
     * Interface types start at 1. SF_EVT_ERROR_INTERFACE_TYPE_T agrees on NVME (1) but uses 2 for
     * SATA where this enum uses 3, so values can't be shared between the two.
     */
    public interface SF_PD_INTERFACE_TYPE_T {
        int SF_DEV_INTERFACE_TYPE_NVME = 1;
        int SF_DEV_INTERFACE_TYPE_AHCI = 2;
        int SF_DEV_INTERFACE_TYPE_SATA = 3;
        int SF_DEV_INTERFACE_TYPE_NONE = 4;
    }
    
    /**
     * UNKNOWN is 8, the value after the last named type, rather than 0.
     */
    public interface SF_PD_DEVICE_TYPE_T {
        int SF_DEV_DEVICE_TYPE_PPRO = 1;
        int SF_DEV_DEVICE_TYPE_TITAN = 2;
        int SF_DEV_DEVICE_TYPE_HYNIX = 3;
        int SF_DEV_DEVICE_TYPE_ALBANY = 4;
        int SF_DEV_DEVICE_TYPE_NVME_TITAN = 5;
        int SF_DEV_DEVICE_TYPE_NVME_PANTHER = 6;
        int SF_DEV_DEVICE_TYPE_BLACKBURN = 7;
        int SF_DEV_DEVICE_TYPE_UNKNOWN = 8;
    }
    
    /**
     * Health values run from 1 to 6; there is no 0.
     */
    public interface SF_PD_OVERALL_HEALTH_T {
        int SF_PD_OVERALL_HEALTH_GOOD = 1;
        int SF_PD_OVERALL_HEALTH_FAILURE_EXPECTED_SOON = 2;
        int SF_PD_OVERALL_HEALTH_GOOD_BASED_ON_ATTRIBUTE_CHECK = 3;
        int SF_PD_OVERALL_HEALTH_BAD_BASED_ON_ATTRIBUTE_CHECK = 4;
        int SF_PD_OVERALL_HEALTH_WARNING_BASED_ON_ATTRIBUTE_CHECK = 5;
        int SF_PD_OVERALL_HEALTH_UNKNOWN = 6;
    }
    
    public interface SF_EVT_DEV_TYPE_T {
        int DEV_TYPE_PD = 1;
        int DEV_TYPE_NAMESPACE = 2;
        int DEV_TYPE_SYSTEM = 3;
    }
    
    public interface RESIZE_PARTITION_TYPE_T {
        int SHRINK_PARTITION = 0;
        int EXPAND_PARTITION = 1;
    }
    
    /**
     * SF_EVT_AEN_UNKNOWN is 20, leaving 11 to 19 unnamed.
     */
    public interface SF_EVT_TYPE_T {
        int SF_EVT_AEN_CONFIG_CHANGE = 1;
        int SF_EVT_AEN_ERROR_INFORMATION = 2;
        int SF_EVT_AEN_OPERATION_INFORMATION = 3;
        int SF_EVT_AEN_DRIVE_POWER_STATE_CHANGE = 4;
        int SF_EVT_AEN_DRIVE_SEC_STATE_CHANGE = 5;
        int SF_EVT_AEN_SMART_ERROR = 6;
        int SF_EVT_AEN_SMART_POLLED = 7;
        int SF_EVT_AEN_APM_STATE_CHANGE = 8;
        int SF_DC_EVT_AEN_CONFIG_CHANGE = 9;
        int SF_DC_EVT_AEN_HDD_CHANGE = 10;
        int SF_EVT_AEN_UNKNOWN = 20;
    }
    
    /**
     * Numbers don't rank severity: CRITICAL is 1, INFORMATIONAL 2 and WARNING 3, so a numeric
     * comparison puts warning above informational and critical lowest.
     */
    public interface SF_EVT_SEVERITY_T {
        int SF_EVT_SEVERITY_CRITICAL = 1;
        int SF_EVT_SEVERITY_INFORMATIONAL = 2;
        int SF_EVT_SEVERITY_WARNING = 3;
    }
    
    public interface SF_CONFIG_CHANGE_TYPE_T {
        int SF_CONFIG_CHANGE_TYPE_DEVICE_ADDED = 1;
        int SF_CONFIG_CHANGE_TYPE_DEVICE_REMOVED = 2;
        int SF_CONFIG_CHANGE_TYPE_DEVICE_REMANUFACTURED = 3;
    }
    
    public interface SF_EVT_ERROR_INTERFACE_TYPE_T {
        int SF_EVT_ERROR_INTERFACE_TYPE_NVME = 1;
        int SF_EVT_ERROR_INTERFACE_TYPE_SATA = 2;
    }
    
    public interface SF_EVT_OPERATION_TYPES_T {
        int SF_EVT_OPERATION_NONE_ACTIVE = 1;
        int SF_EVT_OPERATION_FORMAT_UNIT = 2;
        int SF_EVT_OPERATION_MST = 3;
        int SF_EVT_OPERATION_SELF_TEST = 4;
        int SF_EVT_OPERATION_FLASH_TEST = 5;
        int SF_EVT_OPERATION_SCAP_TEST = 6;
        int SF_EVT_OPERATION_SMART_SHORT_SELF_TEST = 7;
        int SF_EVT_OPERATION_SMART_EXT_SELF_TEST = 8;
        int SF_EVT_OPERATION_SMART_SEL_SELF_TEST = 9;
        int SF_EVT_OPERATION_SMART_SELF_TEST = 10;
        int SF_EVT_OPERATION_OFFLINE_SCAN = 11;
        int SF_EVT_OPERATION_SECURE_ERASE = 12;
        int SF_EVT_OPERATION_FW_DOWNLOAD = 13;
    }
    
    public interface SF_DC_HDD_CHANGE_TYPE_T {
        int SF_DC_HDD_OFFLINE = 1;
        int SF_DC_HDD_READY_FOR_ONLINE = 2;
        int SF_DC_HDD_ONLINE = 3;
    }
    
    public interface SF_DC_CONFIG_CHANGE_TYPE_T {
        int SF_DC_CONFIG_CHANGE_SSD_DEVICE_ADDED = 1;
        int SF_DC_CONFIG_CHANGE_SSD_DEVICE_REMOVED = 2;
        int SF_DC_CONFIG_CHANGE_HDD_DEVICE_ADDED = 3;
        int SF_DC_CONFIG_CHANGE_HDD_DEVICE_REMOVED = 4;
    }
    
    /**
     * STARTED is 6, numbered after the completed, failed and aborted states rather than before
     * IN_PROGRESS.
     */
    public interface SF_EVT_OPERATION_STATUS_T {
        int SF_EVT_OPERATION_STATUS_COMPLETED = 1;
        int SF_EVT_OPERATION_STATUS_IN_PROGRESS = 2;
        int SF_EVT_OPERATION_STATUS_NOT_ATTEMPTED = 3;
        int SF_EVT_OPERATION_STATUS_FAIL_ENCOUNTERED = 4;
        int SF_EVT_OPERATION_STATUS_ABORTED = 5;
        int SF_EVT_OPERATION_STATUS_STARTED = 6;
    }
    
    public interface SF_FORMAT_TYPE_E {
        int FORMAT_READ_LAST = 0;
        int FORMAT_PERFORM = 1;
        int FORMAT_PERFORM_AND_PRESERVE_ALL = 2;
        int FORMAT_PERFORM_AND_PRESERVE_RESTORE_DEFECTS = 3;
    }
    
    /**
     * This enum and SF_AUDIT_LOG_TYPE_T below agree on 1 for the event log and 2 for the SMART
     * log. Only this enum has 0, which names all logs.
     */
    public interface AUDIT_LOG_TYPE {
        int CLEAR_AUDIT_ALL_LOG = 0;
        int CLEAR_AUDIT_EVENT_LOG = 1;
        int CLEAR_AUDIT_SMART_LOG = 2;
    }
    
    /**
     * Event callback that receives the event record by value, so the Java side gets its own copy
     * of the structure's fields, and returns an int to the native caller. It uses JNA's default
     * calling convention, unlike the stdcall download callback, and likewise must stay referenced
     * while native code may still call it.
     */
    public interface pCallBackFunc extends Callback {
        int callback(SF_EVT_INFO_T.ByValue info);
    }
    
    public interface SF_AUDIT_LOG_TYPE_T {
        int SF_EVENT_LOG = 1;
        int SF_SMART_ATTR_LOG = 2;
    }
    
}
