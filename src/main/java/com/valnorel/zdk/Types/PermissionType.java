package com.valnorel.zdk.Types;

import java.util.HashMap;

/**
 * 	Types of SDK permissions determining allowed functionalities
 */
public enum PermissionType {
    /** Permission for SIP */
    Sip (0),

    /** Permission for TLS transport in SIP */
    SipTcpTls (1),

    /** Permission for SIP Presence BLF */
    Blf (2),

    /** Permission for ZRTP */
    Zrtp (3),

    /** Permission for user certificate for SIP TLS transport */
    UserCertificate (4),

    /** Permission for SIP KPML */
    Kpml (5),

    /** Permission for Cisco extensions to SIP */
    Cisco (6),

    /** Permission for SRTP */
    Srtp (7),

    /** Permission for forcing SDPs to conform to RFC 3264 */
    ForceRfc3264 (8),

    /** Permission for CiscoServerForward */
    CiscoServerForward (9),

    /** Permission for IAX */
    Iax (10),

    /** Permission for IAX URL From network */
    IaxUrlFromNetwork (11),

    /** Permission for XMPP (Jingle) */
    Xmpp (12),

    /**	Permission for phone control through HTTP */
    HttpPhoneControl (13),

    /** Permission for MSRP */
    Msrp (14),

    /** Permission for conference calls */
    Conference (15),

    /** Permission for general functionalities (WebSockets) */
    General (16),

    /** Permission for ringing during calls when talking */
    RingWhenTalking (17),

    /** Permission for popup notifications */
    PopupNotifications (18),

    /** Permission for provisioning */
    Provision (19),

    /** Permission for Google analytics */
    GoogleAnalytics (20),

    /** Permission for PC speakers */
    PcSpeakerRing (21),

    /** Permission for CustomRingtone */
    CustomRingtone (22),

    /** Permission for Firewall */
    Firewall (23),

    /** Permission for StartWithOs */
    StartWithOs (24),

    /** Permission for CheckUpdates */
    CheckUpdates (25),

    /** Permission for Click2Dial */
    Click2Dial (26),

    /** Permission for DisableRingback */
    DisableRingback (27),

    /** Permission for GuiFeatures */
    GuiFeatures (28),

    /** Permission for ChangeSkin */
    ChangeSkin (29),

    /** Permission for ChangeBackground */
    ChangeBackground (30),

    /** Permission for CommandLine */
    CommandLine (31),

    /** Permission for CommandLineDial */
    CommandLineDial (32),

    /** Permission for CommandLineHang */
    CommandLineHang (33),

    /** Permission for Call */
    Call (34),

    /** Permission for CallRecording */
    CallRecording (35),

    /** Permission for WidebandCodecs */
    WidebandCodecs (36),

    /** Permission for MuteOnEarlyMedia */
    MuteOnEarlyMedia (37),

    /** Permission for Video */
    Video (38),

    /** Permission for DNID */
    Dnid (39),

    /** Permission for UnattendedCallTransfer */
    UnattendedCallTransfer (40),

    /** Permission for AttendedCallTransfer */
    AttendedCallTransfer (41),

    /** Permission for Limit Concurrent Call Count */
    LimitCallCount (42),

    /** Permission for DirectDialing */
    DirectDialing (43),

    /** Permission for DirectDialing SIP */
    DirectDialingSip (44),

    /** Permission for DirectDialing IAX */
    DirectDialingIax (45),

    /** Permission for Account */
    Account (46),

    /** Permission for AccountRingtone */
    AccountRingtone (47),

    /** Permission for OverlapDialing  */
    OverlapDialing (48),

    /** Permission for NumberRewriting */
    NumberRewriting (49),

    /** Permission for StripDialChars */
    StripDialChars (50),

    /** Permission for AccountBalance */
    AccountBalance (51),

    /** Permission for AccountCallRate */
    AccountCallRate (52),

    /** Permission for AccountCallQualityRating */
    AccountCallQualityRating (53),

    /** Permission for Preconditions */
    Preconditions (54),

    /** Permission for VideoFmtp */
    VideoFmtp (55),

    /** Permission for RtcpFeedback */
    RtcpFeedback (56),

    /** Permission for VoiceMailCheck */
    VoiceMailCheck (57),

    /** Permission for VoiceMailTransfer */
    VoiceMailTransfer (58),

    /** Permission for InbandDtmf */
    InbandDtmf (59),

    /** Permission for Limit Concurrent Account Count */
    LimitAccountCount (60),

    /** Permission for Automation */
    Automation (61),

    /** Permission for AutoAnswer */
    AutoAnswer (62),

    /** Permission for ServerAutoAnswer */
    ServerAutoAnswer (63),

    /** Permission for Forwarding */
    Forwarding (64),

    /** Permission for OpenUrlOnEvent */
    OpenUrlOnEvent (65),

    /** Permission for AutoReject */
    AutoReject (66),

    /** Permission for RejectAnonymousCalls */
    RejectAnonymousCalls (67),

    /** Permission for Chat */
    Chat (68),

    /** Permission for ChatSession */
    ChatSession (69),

    /** Permission for Presence */
    Presence (70),

    /** Permission for Sms */
    Sms (71),

    /** Permission for MsrpFileTransfer */
    MsrpFileTransfer (72),

    /** Permission for Contacts */
    Contacts (73),

    /** Permission for ContactsLocal */
    ContactsLocal (74),

    /** Permission for ContactsLdap */
    ContactsLdap (75),

    /** Permission for ContactsOutlook */
    ContactsOutlook (76),

    /** Permission for ContactsMac */
    ContactsMac (77),

    /** Permission for ContactsJabber */
    ContactsJabber (78),

    /** Permission for ContactsGoogle */
    ContactsGoogle (79),

    /** Permission for ContactsWindows */
    ContactsWindows (80),

    /** Permission for ContactsXml */
    ContactsXml (81),

    /** Permission for ContactsCsvImport */
    ContactsCsvImport (82),

    /** Permission for ExternalDevices */
    ExternalDevices (83),

    /** Permission for HandsetGeneric */
    HandsetGeneric (84),

    /** Permission for HandsetPlantronics */
    HandsetPlantronics (85),

    /** Permission for HandsetYealink */
    HandsetYealink (86),

    /** Permission for HandsetJabra */
    HandsetJabra (87),

    /** Permission for HandsetSennheiser */
    HandsetSennheiser (88),

    /** Permission for Integration */
    Integration (89),

    /** Permission for OutlookPlugin */
    OutlookPlugin (90),

    /** Permission for AppleAddressbookPlugin */
    AppleAddressbookPlugin (91),

    /** Permission for ProtocolHandlers */
    ProtocolHandlers (92),

    /** Permission for Codecs */
    Codec (93),

    /** Permission for CodecPCMU */
    CodecPcmu (94),

    /** Permission for CodecGSM */
    CodecGsm (95),

    /** Permission for CodecPCMA */
    CodecPcma (96),

    /** Permission for CodecG729 */
    CodecG729 (97),

    /** Permission for CodecSpeexNarrow */
    CodecSpeexNarrow (98),

    /** Permission for CodecIlbc30 */
    CodecIlbc30 (99),

    /** Permission for CodecIlbc20 */
    CodecIlbc20 (100),

    /** Permission for CodecOpusNarrow */
    CodecOpusNarrow (101),

    /** Permission for CodecAmr */
    CodecAmr (102),

    /** Permission for CodecVideo */
    CodecVideo (103),

    /** Permission for CodecH263 */
    CodecH263 (104),

    /** Permission for CodecH263_plus */
    CodecH263_plus (105),

    /** Permission for CodecVp8 */
    CodecVp8 (106),

    /** Permission for CodecH264 */
    CodecH264 (107),

    /** Permission for CodecH264Hw */
    CodecH264Hw (108),

    /** Permission for CodecWideband */
    CodecWideband (109),

    /** Permission for CodecG722 */
    CodecG722 (110),

    /** Permission for CodecSpeexWide */
    CodecSpeexWide (111),

    /** Permission for CodecSpeexUltra */
    CodecSpeexUltra (112),

    /** Permission for CodecG726 */
    CodecG726 (113),

    /** Permission for CodecOpusWide */
    CodecOpusWide (114),

    /** Permission for CodecOpusSuper */
    CodecOpusSuper (115),

    /** Permission for CodecOpusFull */
    CodecOpusFull (116),

    /** Permission for CodecAmrWb */
    CodecAmrWb (117),

    /** Permission for Premium */
    Premium (118),

    /** This is number of available permission types - keep as last value! */
    PermissionTypeCount (119);

    /**
     * Codes run from 0 without gaps, so a new permission must take the next number and move
     * PermissionTypeCount up by one to keep it last and equal to the number of real permissions.
     */
    private final int value;

    PermissionType (int value) {
        this.value = value;
    }

    /**
     * Built once when the class loads; it holds every constant, PermissionTypeCount included, and
     * is only read afterwards.
     */
    private static final HashMap<Integer, PermissionType> intToTypeMap = new HashMap<>();
    static {
        for (PermissionType type : PermissionType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    /**
     * Maps a permission code back to its type. Code 119 returns PermissionTypeCount, which is a
     * count, not a permission, so loops over permissions should stop before it. Any code below 0
     * or above 119 gives null.
     */
    public static PermissionType fromInt(int i) {
        return intToTypeMap.get(i);
    }
}
