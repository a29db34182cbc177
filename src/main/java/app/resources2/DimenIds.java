/*
 * Holds 1905 named int constants and nothing else: there are no methods and no instance state,
 * only static final fields that other code reads as DimenIds.name. The values run from 2131165184
 * up to 2131167149. They climb in the same order as the names, which are sorted character by
 * character, so _100sdp comes before _10sdp. Most fields get their value in the declaration and
 * are compile-time constants. The other 24 are blank finals, assigned in the static block at the
 * end, each into exactly the slot the sorted run leaves open for it. No two fields share a value,
 * and 61 integers inside the range belong to no field.
 */
package app.resources2;

/**
 * Declared abstract, so it cannot be created with new. Every member is static, so no caller ever
 * needs an instance. Since no constructor is written, Java still supplies an implicit one, which
 * only a subclass could call. Nothing in the class reads its own fields; the constants exist only
 * for other code to refer to by name.
 */
public abstract class DimenIds {
	/**
	 * Starts the unbroken block of 600 fields named _1sdp through _600sdp. They take the values
	 * 2131165184 through 2131165783, and every integer in between is used exactly once: the block
	 * has 600 fields, and 2131165783 - 2131165184 + 1 = 600. The block is ordered by the
	 * characters of the name, not by the number inside it. So a field's value cannot be worked out
	 * from that number: _100sdp holds the first value, and _1sdp sits 110 places further down.
	 */
	public static final int _100sdp = 2131165184;
	public static final int _101sdp = 2131165185;
	public static final int _102sdp = 2131165186;
	public static final int _103sdp = 2131165187;
	public static final int _104sdp = 2131165188;
	public static final int _105sdp = 2131165189;
	public static final int _106sdp = 2131165190;
	public static final int _107sdp = 2131165191;
	public static final int _108sdp = 2131165192;
	public static final int _109sdp = 2131165193;
	/**
	 * _10sdp follows _109sdp rather than _9sdp because names are compared character by character,
	 * and the digit 0 sorts before the letter s. So _109sdp is 2131165193 and _10sdp is
	 * 2131165194, one apart. _11sdp is 2131165205, eleven further on, because all of _110sdp to
	 * _119sdp come first. Adding a new name inside this run, while keeping values in name order,
	 * would shift every later value by one. Code that reads these compile-time constants keeps the
	 * old numbers until it is compiled again.
	 */
	public static final int _10sdp = 2131165194;
	public static final int _110sdp = 2131165195;
	public static final int _111sdp = 2131165196;
	public static final int _112sdp = 2131165197;
	public static final int _113sdp = 2131165198;
	public static final int _114sdp = 2131165199;
	public static final int _115sdp = 2131165200;
	public static final int _116sdp = 2131165201;
	public static final int _117sdp = 2131165202;
	public static final int _118sdp = 2131165203;
	public static final int _119sdp = 2131165204;
	public static final int _11sdp = 2131165205;
	public static final int _120sdp = 2131165206;
	public static final int _121sdp = 2131165207;
	public static final int _122sdp = 2131165208;
	public static final int _123sdp = 2131165209;
	public static final int _124sdp = 2131165210;
	public static final int _125sdp = 2131165211;
	public static final int _126sdp = 2131165212;
	public static final int _127sdp = 2131165213;
	public static final int _128sdp = 2131165214;
	public static final int _129sdp = 2131165215;
	public static final int _12sdp = 2131165216;
	public static final int _130sdp = 2131165217;
	public static final int _131sdp = 2131165218;
	public static final int _132sdp = 2131165219;
	public static final int _133sdp = 2131165220;
	public static final int _134sdp = 2131165221;
	public static final int _135sdp = 2131165222;
	public static final int _136sdp = 2131165223;
	public static final int _137sdp = 2131165224;
	public static final int _138sdp = 2131165225;
	public static final int _139sdp = 2131165226;
	public static final int _13sdp = 2131165227;
	public static final int _140sdp = 2131165228;
	public static final int _141sdp = 2131165229;
	public static final int _142sdp = 2131165230;
	public static final int _143sdp = 2131165231;
	public static final int _144sdp = 2131165232;
	public static final int _145sdp = 2131165233;
	public static final int _146sdp = 2131165234;
	public static final int _147sdp = 2131165235;
	public static final int _148sdp = 2131165236;
	public static final int _149sdp = 2131165237;
	public static final int _14sdp = 2131165238;
	public static final int _150sdp = 2131165239;
	public static final int _151sdp = 2131165240;
	public static final int _152sdp = 2131165241;
	public static final int _153sdp = 2131165242;
	public static final int _154sdp = 2131165243;
	public static final int _155sdp = 2131165244;
	public static final int _156sdp = 2131165245;
	public static final int _157sdp = 2131165246;
	public static final int _158sdp = 2131165247;
	public static final int _159sdp = 2131165248;
	/**
	 * A blank final: it has no initializer, so Java requires the static block below to assign it
	 * exactly once before class initialization ends. It receives 2131165249, the one value the run
	 * needs between _159sdp (2131165248) and _160sdp (2131165250). It is not a compile-time
	 * constant, so it cannot be used as a switch case label or an annotation element value.
	 * Reading it from another class makes DimenIds initialize first.
	 */
	public static final int _15sdp;
	public static final int _160sdp = 2131165250;
	public static final int _161sdp = 2131165251;
	public static final int _162sdp = 2131165252;
	public static final int _163sdp = 2131165253;
	public static final int _164sdp = 2131165254;
	public static final int _165sdp = 2131165255;
	public static final int _166sdp = 2131165256;
	public static final int _167sdp = 2131165257;
	public static final int _168sdp = 2131165258;
	public static final int _169sdp = 2131165259;
	public static final int _16sdp = 2131165260;
	public static final int _170sdp = 2131165261;
	public static final int _171sdp = 2131165262;
	public static final int _172sdp = 2131165263;
	public static final int _173sdp = 2131165264;
	public static final int _174sdp = 2131165265;
	public static final int _175sdp = 2131165266;
	public static final int _176sdp = 2131165267;
	public static final int _177sdp = 2131165268;
	public static final int _178sdp = 2131165269;
	public static final int _179sdp = 2131165270;
	public static final int _17sdp = 2131165271;
	public static final int _180sdp = 2131165272;
	public static final int _181sdp = 2131165273;
	public static final int _182sdp = 2131165274;
	public static final int _183sdp = 2131165275;
	public static final int _184sdp = 2131165276;
	public static final int _185sdp = 2131165277;
	public static final int _186sdp = 2131165278;
	public static final int _187sdp = 2131165279;
	public static final int _188sdp = 2131165280;
	public static final int _189sdp = 2131165281;
	/**
	 * Also left blank and filled in the static block, with 2131165282. That value sits between
	 * _189sdp at 2131165281 and _190sdp at 2131165283. Its neighbours are compile-time constants,
	 * which the compiler writes into the code that uses them. This field instead is read from
	 * DimenIds at run time. The two kinds therefore act differently when this class changes but
	 * its users are not compiled again.
	 */
	public static final int _18sdp;
	public static final int _190sdp = 2131165283;
	public static final int _191sdp = 2131165284;
	public static final int _192sdp = 2131165285;
	public static final int _193sdp = 2131165286;
	public static final int _194sdp = 2131165287;
	public static final int _195sdp = 2131165288;
	public static final int _196sdp = 2131165289;
	public static final int _197sdp = 2131165290;
	public static final int _198sdp = 2131165291;
	public static final int _199sdp = 2131165292;
	public static final int _19sdp = 2131165293;
	/**
	 * _1sdp comes after _19sdp and before _200sdp. Its second character, s, sorts after every
	 * digit, so every longer name that starts _1 comes first. Those names are the 100 names
	 * _100sdp to _199sdp and the 10 names _10sdp to _19sdp. So _1sdp gets 2131165184 + 110 =
	 * 2131165294.
	 */
	public static final int _1sdp = 2131165294;
	public static final int _200sdp = 2131165295;
	public static final int _201sdp = 2131165296;
	public static final int _202sdp = 2131165297;
	public static final int _203sdp = 2131165298;
	public static final int _204sdp = 2131165299;
	public static final int _205sdp = 2131165300;
	public static final int _206sdp = 2131165301;
	public static final int _207sdp = 2131165302;
	public static final int _208sdp = 2131165303;
	public static final int _209sdp = 2131165304;
	/**
	 * Another blank final, assigned 2131165305 in the static block. That fills the slot between
	 * _209sdp (2131165304) and _210sdp (2131165306). Code that needs a constant expression, such
	 * as a switch label, cannot use this field, even though the fields on either side of it work
	 * there.
	 */
	public static final int _20sdp;
	public static final int _210sdp = 2131165306;
	public static final int _211sdp = 2131165307;
	public static final int _212sdp = 2131165308;
	public static final int _213sdp = 2131165309;
	public static final int _214sdp = 2131165310;
	public static final int _215sdp = 2131165311;
	public static final int _216sdp = 2131165312;
	public static final int _217sdp = 2131165313;
	public static final int _218sdp = 2131165314;
	public static final int _219sdp = 2131165315;
	public static final int _21sdp = 2131165316;
	public static final int _220sdp = 2131165317;
	public static final int _221sdp = 2131165318;
	public static final int _222sdp = 2131165319;
	public static final int _223sdp = 2131165320;
	public static final int _224sdp = 2131165321;
	public static final int _225sdp = 2131165322;
	public static final int _226sdp = 2131165323;
	public static final int _227sdp = 2131165324;
	public static final int _228sdp = 2131165325;
	public static final int _229sdp = 2131165326;
	public static final int _22sdp = 2131165327;
	public static final int _230sdp = 2131165328;
	public static final int _231sdp = 2131165329;
	public static final int _232sdp = 2131165330;
	public static final int _233sdp = 2131165331;
	public static final int _234sdp = 2131165332;
	public static final int _235sdp = 2131165333;
	public static final int _236sdp = 2131165334;
	public static final int _237sdp = 2131165335;
	public static final int _238sdp = 2131165336;
	public static final int _239sdp = 2131165337;
	public static final int _23sdp = 2131165338;
	public static final int _240sdp = 2131165339;
	public static final int _241sdp = 2131165340;
	public static final int _242sdp = 2131165341;
	public static final int _243sdp = 2131165342;
	public static final int _244sdp = 2131165343;
	public static final int _245sdp = 2131165344;
	public static final int _246sdp = 2131165345;
	public static final int _247sdp = 2131165346;
	public static final int _248sdp = 2131165347;
	public static final int _249sdp = 2131165348;
	public static final int _24sdp = 2131165349;
	public static final int _250sdp = 2131165350;
	public static final int _251sdp = 2131165351;
	public static final int _252sdp = 2131165352;
	public static final int _253sdp = 2131165353;
	public static final int _254sdp = 2131165354;
	public static final int _255sdp = 2131165355;
	public static final int _256sdp = 2131165356;
	public static final int _257sdp = 2131165357;
	public static final int _258sdp = 2131165358;
	public static final int _259sdp = 2131165359;
	public static final int _25sdp = 2131165360;
	public static final int _260sdp = 2131165361;
	public static final int _261sdp = 2131165362;
	public static final int _262sdp = 2131165363;
	public static final int _263sdp = 2131165364;
	public static final int _264sdp = 2131165365;
	public static final int _265sdp = 2131165366;
	public static final int _266sdp = 2131165367;
	public static final int _267sdp = 2131165368;
	public static final int _268sdp = 2131165369;
	public static final int _269sdp = 2131165370;
	public static final int _26sdp = 2131165371;
	public static final int _270sdp = 2131165372;
	public static final int _271sdp = 2131165373;
	public static final int _272sdp = 2131165374;
	public static final int _273sdp = 2131165375;
	public static final int _274sdp = 2131165376;
	public static final int _275sdp = 2131165377;
	public static final int _276sdp = 2131165378;
	public static final int _277sdp = 2131165379;
	public static final int _278sdp = 2131165380;
	public static final int _279sdp = 2131165381;
	public static final int _27sdp = 2131165382;
	public static final int _280sdp = 2131165383;
	public static final int _281sdp = 2131165384;
	public static final int _282sdp = 2131165385;
	public static final int _283sdp = 2131165386;
	public static final int _284sdp = 2131165387;
	public static final int _285sdp = 2131165388;
	public static final int _286sdp = 2131165389;
	public static final int _287sdp = 2131165390;
	public static final int _288sdp = 2131165391;
	public static final int _289sdp = 2131165392;
	/**
	 * Blank final, assigned 2131165393 later, the single value between _289sdp at 2131165392 and
	 * _290sdp at 2131165394. Its place in the declarations still matches its place in the value
	 * order; only where the value is written differs.
	 */
	public static final int _28sdp;
	public static final int _290sdp = 2131165394;
	public static final int _291sdp = 2131165395;
	public static final int _292sdp = 2131165396;
	public static final int _293sdp = 2131165397;
	public static final int _294sdp = 2131165398;
	public static final int _295sdp = 2131165399;
	public static final int _296sdp = 2131165400;
	public static final int _297sdp = 2131165401;
	public static final int _298sdp = 2131165402;
	public static final int _299sdp = 2131165403;
	public static final int _29sdp = 2131165404;
	/**
	 * _2sdp follows _29sdp for the same reason _1sdp follows _19sdp. After _1sdp come _200sdp to
	 * _299sdp (100 names) and then _20sdp to _29sdp (10 names). That makes _2sdp the 111th name
	 * after _1sdp, so it gets 2131165294 + 111 = 2131165405.
	 */
	public static final int _2sdp = 2131165405;
	public static final int _300sdp = 2131165406;
	public static final int _301sdp = 2131165407;
	public static final int _302sdp = 2131165408;
	public static final int _303sdp = 2131165409;
	public static final int _304sdp = 2131165410;
	public static final int _305sdp = 2131165411;
	public static final int _306sdp = 2131165412;
	public static final int _307sdp = 2131165413;
	public static final int _308sdp = 2131165414;
	public static final int _309sdp = 2131165415;
	public static final int _30sdp = 2131165416;
	public static final int _310sdp = 2131165417;
	public static final int _311sdp = 2131165418;
	public static final int _312sdp = 2131165419;
	public static final int _313sdp = 2131165420;
	public static final int _314sdp = 2131165421;
	public static final int _315sdp = 2131165422;
	public static final int _316sdp = 2131165423;
	public static final int _317sdp = 2131165424;
	public static final int _318sdp = 2131165425;
	public static final int _319sdp = 2131165426;
	public static final int _31sdp = 2131165427;
	public static final int _320sdp = 2131165428;
	public static final int _321sdp = 2131165429;
	public static final int _322sdp = 2131165430;
	public static final int _323sdp = 2131165431;
	public static final int _324sdp = 2131165432;
	public static final int _325sdp = 2131165433;
	public static final int _326sdp = 2131165434;
	public static final int _327sdp = 2131165435;
	public static final int _328sdp = 2131165436;
	public static final int _329sdp = 2131165437;
	public static final int _32sdp = 2131165438;
	public static final int _330sdp = 2131165439;
	public static final int _331sdp = 2131165440;
	public static final int _332sdp = 2131165441;
	public static final int _333sdp = 2131165442;
	public static final int _334sdp = 2131165443;
	public static final int _335sdp = 2131165444;
	public static final int _336sdp = 2131165445;
	public static final int _337sdp = 2131165446;
	public static final int _338sdp = 2131165447;
	public static final int _339sdp = 2131165448;
	public static final int _33sdp = 2131165449;
	public static final int _340sdp = 2131165450;
	public static final int _341sdp = 2131165451;
	public static final int _342sdp = 2131165452;
	public static final int _343sdp = 2131165453;
	public static final int _344sdp = 2131165454;
	public static final int _345sdp = 2131165455;
	public static final int _346sdp = 2131165456;
	public static final int _347sdp = 2131165457;
	public static final int _348sdp = 2131165458;
	public static final int _349sdp = 2131165459;
	public static final int _34sdp = 2131165460;
	public static final int _350sdp = 2131165461;
	public static final int _351sdp = 2131165462;
	public static final int _352sdp = 2131165463;
	public static final int _353sdp = 2131165464;
	public static final int _354sdp = 2131165465;
	public static final int _355sdp = 2131165466;
	public static final int _356sdp = 2131165467;
	public static final int _357sdp = 2131165468;
	public static final int _358sdp = 2131165469;
	public static final int _359sdp = 2131165470;
	public static final int _35sdp = 2131165471;
	public static final int _360sdp = 2131165472;
	public static final int _361sdp = 2131165473;
	public static final int _362sdp = 2131165474;
	public static final int _363sdp = 2131165475;
	public static final int _364sdp = 2131165476;
	public static final int _365sdp = 2131165477;
	public static final int _366sdp = 2131165478;
	public static final int _367sdp = 2131165479;
	public static final int _368sdp = 2131165480;
	public static final int _369sdp = 2131165481;
	public static final int _36sdp = 2131165482;
	public static final int _370sdp = 2131165483;
	public static final int _371sdp = 2131165484;
	public static final int _372sdp = 2131165485;
	public static final int _373sdp = 2131165486;
	public static final int _374sdp = 2131165487;
	public static final int _375sdp = 2131165488;
	public static final int _376sdp = 2131165489;
	public static final int _377sdp = 2131165490;
	public static final int _378sdp = 2131165491;
	public static final int _379sdp = 2131165492;
	public static final int _37sdp = 2131165493;
	public static final int _380sdp = 2131165494;
	public static final int _381sdp = 2131165495;
	public static final int _382sdp = 2131165496;
	public static final int _383sdp = 2131165497;
	public static final int _384sdp = 2131165498;
	public static final int _385sdp = 2131165499;
	public static final int _386sdp = 2131165500;
	public static final int _387sdp = 2131165501;
	public static final int _388sdp = 2131165502;
	public static final int _389sdp = 2131165503;
	public static final int _38sdp = 2131165504;
	public static final int _390sdp = 2131165505;
	public static final int _391sdp = 2131165506;
	public static final int _392sdp = 2131165507;
	public static final int _393sdp = 2131165508;
	public static final int _394sdp = 2131165509;
	public static final int _395sdp = 2131165510;
	public static final int _396sdp = 2131165511;
	public static final int _397sdp = 2131165512;
	public static final int _398sdp = 2131165513;
	public static final int _399sdp = 2131165514;
	public static final int _39sdp = 2131165515;
	/**
	 * _3sdp is 2131165516, again exactly 111 above _2sdp. The same hundred three-digit names and
	 * ten two-digit names, this time starting with 3, sit between them.
	 */
	public static final int _3sdp = 2131165516;
	public static final int _400sdp = 2131165517;
	public static final int _401sdp = 2131165518;
	public static final int _402sdp = 2131165519;
	public static final int _403sdp = 2131165520;
	public static final int _404sdp = 2131165521;
	public static final int _405sdp = 2131165522;
	public static final int _406sdp = 2131165523;
	public static final int _407sdp = 2131165524;
	public static final int _408sdp = 2131165525;
	public static final int _409sdp = 2131165526;
	public static final int _40sdp = 2131165527;
	public static final int _410sdp = 2131165528;
	public static final int _411sdp = 2131165529;
	public static final int _412sdp = 2131165530;
	public static final int _413sdp = 2131165531;
	public static final int _414sdp = 2131165532;
	public static final int _415sdp = 2131165533;
	public static final int _416sdp = 2131165534;
	public static final int _417sdp = 2131165535;
	public static final int _418sdp = 2131165536;
	public static final int _419sdp = 2131165537;
	public static final int _41sdp = 2131165538;
	public static final int _420sdp = 2131165539;
	public static final int _421sdp = 2131165540;
	public static final int _422sdp = 2131165541;
	public static final int _423sdp = 2131165542;
	public static final int _424sdp = 2131165543;
	public static final int _425sdp = 2131165544;
	public static final int _426sdp = 2131165545;
	public static final int _427sdp = 2131165546;
	public static final int _428sdp = 2131165547;
	public static final int _429sdp = 2131165548;
	public static final int _42sdp = 2131165549;
	public static final int _430sdp = 2131165550;
	public static final int _431sdp = 2131165551;
	public static final int _432sdp = 2131165552;
	public static final int _433sdp = 2131165553;
	public static final int _434sdp = 2131165554;
	public static final int _435sdp = 2131165555;
	public static final int _436sdp = 2131165556;
	public static final int _437sdp = 2131165557;
	public static final int _438sdp = 2131165558;
	public static final int _439sdp = 2131165559;
	public static final int _43sdp = 2131165560;
	public static final int _440sdp = 2131165561;
	public static final int _441sdp = 2131165562;
	public static final int _442sdp = 2131165563;
	public static final int _443sdp = 2131165564;
	public static final int _444sdp = 2131165565;
	public static final int _445sdp = 2131165566;
	public static final int _446sdp = 2131165567;
	public static final int _447sdp = 2131165568;
	public static final int _448sdp = 2131165569;
	public static final int _449sdp = 2131165570;
	public static final int _44sdp = 2131165571;
	public static final int _450sdp = 2131165572;
	public static final int _451sdp = 2131165573;
	public static final int _452sdp = 2131165574;
	public static final int _453sdp = 2131165575;
	public static final int _454sdp = 2131165576;
	public static final int _455sdp = 2131165577;
	public static final int _456sdp = 2131165578;
	public static final int _457sdp = 2131165579;
	public static final int _458sdp = 2131165580;
	public static final int _459sdp = 2131165581;
	public static final int _45sdp = 2131165582;
	public static final int _460sdp = 2131165583;
	public static final int _461sdp = 2131165584;
	public static final int _462sdp = 2131165585;
	public static final int _463sdp = 2131165586;
	public static final int _464sdp = 2131165587;
	public static final int _465sdp = 2131165588;
	public static final int _466sdp = 2131165589;
	public static final int _467sdp = 2131165590;
	public static final int _468sdp = 2131165591;
	public static final int _469sdp = 2131165592;
	public static final int _46sdp = 2131165593;
	public static final int _470sdp = 2131165594;
	public static final int _471sdp = 2131165595;
	public static final int _472sdp = 2131165596;
	public static final int _473sdp = 2131165597;
	public static final int _474sdp = 2131165598;
	public static final int _475sdp = 2131165599;
	public static final int _476sdp = 2131165600;
	public static final int _477sdp = 2131165601;
	public static final int _478sdp = 2131165602;
	public static final int _479sdp = 2131165603;
	public static final int _47sdp = 2131165604;
	public static final int _480sdp = 2131165605;
	public static final int _481sdp = 2131165606;
	public static final int _482sdp = 2131165607;
	public static final int _483sdp = 2131165608;
	public static final int _484sdp = 2131165609;
	public static final int _485sdp = 2131165610;
	public static final int _486sdp = 2131165611;
	public static final int _487sdp = 2131165612;
	public static final int _488sdp = 2131165613;
	public static final int _489sdp = 2131165614;
	public static final int _48sdp = 2131165615;
	public static final int _490sdp = 2131165616;
	public static final int _491sdp = 2131165617;
	public static final int _492sdp = 2131165618;
	public static final int _493sdp = 2131165619;
	public static final int _494sdp = 2131165620;
	public static final int _495sdp = 2131165621;
	public static final int _496sdp = 2131165622;
	public static final int _497sdp = 2131165623;
	public static final int _498sdp = 2131165624;
	public static final int _499sdp = 2131165625;
	public static final int _49sdp = 2131165626;
	/**
	 * _4sdp is 2131165627 = 2131165516 + 111, by the same count of 100 three-digit and 10
	 * two-digit names before it.
	 */
	public static final int _4sdp = 2131165627;
	public static final int _500sdp = 2131165628;
	public static final int _501sdp = 2131165629;
	public static final int _502sdp = 2131165630;
	public static final int _503sdp = 2131165631;
	public static final int _504sdp = 2131165632;
	public static final int _505sdp = 2131165633;
	public static final int _506sdp = 2131165634;
	public static final int _507sdp = 2131165635;
	public static final int _508sdp = 2131165636;
	public static final int _509sdp = 2131165637;
	public static final int _50sdp = 2131165638;
	public static final int _510sdp = 2131165639;
	public static final int _511sdp = 2131165640;
	public static final int _512sdp = 2131165641;
	public static final int _513sdp = 2131165642;
	public static final int _514sdp = 2131165643;
	public static final int _515sdp = 2131165644;
	public static final int _516sdp = 2131165645;
	public static final int _517sdp = 2131165646;
	public static final int _518sdp = 2131165647;
	public static final int _519sdp = 2131165648;
	public static final int _51sdp = 2131165649;
	public static final int _520sdp = 2131165650;
	public static final int _521sdp = 2131165651;
	public static final int _522sdp = 2131165652;
	public static final int _523sdp = 2131165653;
	public static final int _524sdp = 2131165654;
	public static final int _525sdp = 2131165655;
	public static final int _526sdp = 2131165656;
	public static final int _527sdp = 2131165657;
	public static final int _528sdp = 2131165658;
	public static final int _529sdp = 2131165659;
	public static final int _52sdp = 2131165660;
	public static final int _530sdp = 2131165661;
	public static final int _531sdp = 2131165662;
	public static final int _532sdp = 2131165663;
	public static final int _533sdp = 2131165664;
	public static final int _534sdp = 2131165665;
	public static final int _535sdp = 2131165666;
	public static final int _536sdp = 2131165667;
	public static final int _537sdp = 2131165668;
	public static final int _538sdp = 2131165669;
	public static final int _539sdp = 2131165670;
	public static final int _53sdp = 2131165671;
	public static final int _540sdp = 2131165672;
	public static final int _541sdp = 2131165673;
	public static final int _542sdp = 2131165674;
	public static final int _543sdp = 2131165675;
	public static final int _544sdp = 2131165676;
	public static final int _545sdp = 2131165677;
	public static final int _546sdp = 2131165678;
	public static final int _547sdp = 2131165679;
	public static final int _548sdp = 2131165680;
	public static final int _549sdp = 2131165681;
	public static final int _54sdp = 2131165682;
	public static final int _550sdp = 2131165683;
	public static final int _551sdp = 2131165684;
	public static final int _552sdp = 2131165685;
	public static final int _553sdp = 2131165686;
	public static final int _554sdp = 2131165687;
	public static final int _555sdp = 2131165688;
	public static final int _556sdp = 2131165689;
	public static final int _557sdp = 2131165690;
	public static final int _558sdp = 2131165691;
	public static final int _559sdp = 2131165692;
	public static final int _55sdp = 2131165693;
	public static final int _560sdp = 2131165694;
	public static final int _561sdp = 2131165695;
	public static final int _562sdp = 2131165696;
	public static final int _563sdp = 2131165697;
	public static final int _564sdp = 2131165698;
	public static final int _565sdp = 2131165699;
	public static final int _566sdp = 2131165700;
	public static final int _567sdp = 2131165701;
	public static final int _568sdp = 2131165702;
	public static final int _569sdp = 2131165703;
	public static final int _56sdp = 2131165704;
	public static final int _570sdp = 2131165705;
	public static final int _571sdp = 2131165706;
	public static final int _572sdp = 2131165707;
	public static final int _573sdp = 2131165708;
	public static final int _574sdp = 2131165709;
	public static final int _575sdp = 2131165710;
	public static final int _576sdp = 2131165711;
	public static final int _577sdp = 2131165712;
	public static final int _578sdp = 2131165713;
	public static final int _579sdp = 2131165714;
	public static final int _57sdp = 2131165715;
	public static final int _580sdp = 2131165716;
	public static final int _581sdp = 2131165717;
	public static final int _582sdp = 2131165718;
	public static final int _583sdp = 2131165719;
	public static final int _584sdp = 2131165720;
	public static final int _585sdp = 2131165721;
	public static final int _586sdp = 2131165722;
	public static final int _587sdp = 2131165723;
	public static final int _588sdp = 2131165724;
	public static final int _589sdp = 2131165725;
	public static final int _58sdp = 2131165726;
	public static final int _590sdp = 2131165727;
	public static final int _591sdp = 2131165728;
	public static final int _592sdp = 2131165729;
	public static final int _593sdp = 2131165730;
	public static final int _594sdp = 2131165731;
	public static final int _595sdp = 2131165732;
	public static final int _596sdp = 2131165733;
	public static final int _597sdp = 2131165734;
	public static final int _598sdp = 2131165735;
	public static final int _599sdp = 2131165736;
	public static final int _59sdp = 2131165737;
	/**
	 * _1sdp to _5sdp are spaced exactly 111 apart: 2131165294, 2131165405, 2131165516, 2131165627
	 * and 2131165738. The pattern breaks right after this field. _600sdp is the only three-digit
	 * name starting with 6, so it takes the very next value, 2131165739. _6sdp then comes after
	 * just the ten names _60sdp to _69sdp, at 2131165750, only 12 above _5sdp.
	 */
	public static final int _5sdp = 2131165738;
	/**
	 * _600sdp carries the largest number of all the positive names. It is the only three-digit
	 * name beginning with 6, so _60sdp follows it directly at 2131165740, with no run of _60Xsdp
	 * names between them.
	 */
	public static final int _600sdp = 2131165739;
	public static final int _60sdp = 2131165740;
	public static final int _61sdp = 2131165741;
	public static final int _62sdp = 2131165742;
	public static final int _63sdp = 2131165743;
	public static final int _64sdp = 2131165744;
	public static final int _65sdp = 2131165745;
	public static final int _66sdp = 2131165746;
	public static final int _67sdp = 2131165747;
	public static final int _68sdp = 2131165748;
	public static final int _69sdp = 2131165749;
	/**
	 * _6sdp is 2131165750 = 2131165739 + 11. Only _600sdp and the ten names _60sdp to _69sdp
	 * precede it among names starting _6.
	 */
	public static final int _6sdp = 2131165750;
	public static final int _70sdp = 2131165751;
	public static final int _71sdp = 2131165752;
	public static final int _72sdp = 2131165753;
	public static final int _73sdp = 2131165754;
	public static final int _74sdp = 2131165755;
	/**
	 * Blank final, assigned 2131165756 in the static block, between _74sdp (2131165755) and _76sdp
	 * (2131165757).
	 */
	public static final int _75sdp;
	public static final int _76sdp = 2131165757;
	public static final int _77sdp = 2131165758;
	public static final int _78sdp = 2131165759;
	public static final int _79sdp = 2131165760;
	public static final int _7sdp = 2131165761;
	/**
	 * _80sdp comes after _7sdp because its second character, 8, already sorts after 7, so nothing
	 * else is compared. It is a blank final given 2131165762, between _7sdp (2131165761) and
	 * _81sdp (2131165763).
	 */
	public static final int _80sdp;
	public static final int _81sdp = 2131165763;
	public static final int _82sdp = 2131165764;
	public static final int _83sdp = 2131165765;
	public static final int _84sdp = 2131165766;
	public static final int _85sdp = 2131165767;
	public static final int _86sdp = 2131165768;
	public static final int _87sdp = 2131165769;
	/**
	 * Blank final, assigned 2131165770, the value between _87sdp (2131165769) and _89sdp
	 * (2131165771).
	 */
	public static final int _88sdp;
	public static final int _89sdp = 2131165771;
	/**
	 * Blank final, assigned 2131165772. It follows _89sdp (2131165771) because s sorts after every
	 * digit, and it comes before _90sdp (2131165773). Only one compile-time constant, _89sdp,
	 * separates it from the blank final _88sdp.
	 */
	public static final int _8sdp;
	public static final int _90sdp = 2131165773;
	public static final int _91sdp = 2131165774;
	public static final int _92sdp = 2131165775;
	public static final int _93sdp = 2131165776;
	public static final int _94sdp = 2131165777;
	public static final int _95sdp = 2131165778;
	public static final int _96sdp = 2131165779;
	public static final int _97sdp = 2131165780;
	public static final int _98sdp = 2131165781;
	public static final int _99sdp = 2131165782;
	/**
	 * _9sdp closes the positive run at 2131165783. The first minus name takes 2131165784, so the
	 * two groups form one unbroken sequence. Names that continue with a letter after the leading
	 * underscore, such as _minus10sdp, sort after every name that continues with a digit.
	 */
	public static final int _9sdp = 2131165783;
	/**
	 * Starts 60 fields named _minus1sdp through _minus60sdp, holding 2131165784 through
	 * 2131165843, every value used once (2131165843 - 2131165784 + 1 = 60). As in the positive
	 * run, they sort by characters, so _minus10sdp comes first and _minus1sdp is eleventh.
	 */
	public static final int _minus10sdp = 2131165784;
	public static final int _minus11sdp = 2131165785;
	public static final int _minus12sdp = 2131165786;
	public static final int _minus13sdp = 2131165787;
	public static final int _minus14sdp = 2131165788;
	public static final int _minus15sdp = 2131165789;
	public static final int _minus16sdp = 2131165790;
	public static final int _minus17sdp = 2131165791;
	public static final int _minus18sdp = 2131165792;
	public static final int _minus19sdp = 2131165793;
	/**
	 * _minus1sdp is 2131165794, ten above _minus10sdp, because the ten names _minus10sdp to
	 * _minus19sdp come before it. _minus20sdp follows directly at 2131165795, since no three-digit
	 * minus names exist.
	 */
	public static final int _minus1sdp = 2131165794;
	public static final int _minus20sdp = 2131165795;
	public static final int _minus21sdp = 2131165796;
	public static final int _minus22sdp = 2131165797;
	public static final int _minus23sdp = 2131165798;
	public static final int _minus24sdp = 2131165799;
	public static final int _minus25sdp = 2131165800;
	public static final int _minus26sdp = 2131165801;
	public static final int _minus27sdp = 2131165802;
	public static final int _minus28sdp = 2131165803;
	public static final int _minus29sdp = 2131165804;
	/**
	 * _minus2sdp is 2131165805, eleven above _minus1sdp: the ten names _minus20sdp to _minus29sdp
	 * sit between them. The same spacing of eleven repeats for _minus3sdp, _minus4sdp and
	 * _minus5sdp.
	 */
	public static final int _minus2sdp = 2131165805;
	public static final int _minus30sdp = 2131165806;
	public static final int _minus31sdp = 2131165807;
	public static final int _minus32sdp = 2131165808;
	public static final int _minus33sdp = 2131165809;
	public static final int _minus34sdp = 2131165810;
	public static final int _minus35sdp = 2131165811;
	public static final int _minus36sdp = 2131165812;
	public static final int _minus37sdp = 2131165813;
	public static final int _minus38sdp = 2131165814;
	public static final int _minus39sdp = 2131165815;
	public static final int _minus3sdp = 2131165816;
	public static final int _minus40sdp = 2131165817;
	public static final int _minus41sdp = 2131165818;
	public static final int _minus42sdp = 2131165819;
	public static final int _minus43sdp = 2131165820;
	public static final int _minus44sdp = 2131165821;
	public static final int _minus45sdp = 2131165822;
	public static final int _minus46sdp = 2131165823;
	public static final int _minus47sdp = 2131165824;
	public static final int _minus48sdp = 2131165825;
	public static final int _minus49sdp = 2131165826;
	public static final int _minus4sdp = 2131165827;
	public static final int _minus50sdp = 2131165828;
	public static final int _minus51sdp = 2131165829;
	public static final int _minus52sdp = 2131165830;
	public static final int _minus53sdp = 2131165831;
	public static final int _minus54sdp = 2131165832;
	public static final int _minus55sdp = 2131165833;
	public static final int _minus56sdp = 2131165834;
	public static final int _minus57sdp = 2131165835;
	public static final int _minus58sdp = 2131165836;
	public static final int _minus59sdp = 2131165837;
	public static final int _minus5sdp = 2131165838;
	/**
	 * _minus60sdp is the only two-digit minus name starting with 6. So _minus6sdp takes the very
	 * next value, 2131165840. _minus7sdp, _minus8sdp and _minus9sdp follow one apart, up to
	 * 2131165843.
	 */
	public static final int _minus60sdp = 2131165839;
	public static final int _minus6sdp = 2131165840;
	public static final int _minus7sdp = 2131165841;
	public static final int _minus8sdp = 2131165842;
	/**
	 * _minus9sdp, at 2131165843, is the last of the names that start with an underscore. Every
	 * name after it starts with a lowercase letter, and in character order the underscore sorts
	 * before every lowercase letter.
	 */
	public static final int _minus9sdp = 2131165843;
	/**
	 * Starts 81 consecutive fields, 2131165844 through 2131165924, running down to
	 * abc_text_size_title_material_toolbar with no integer skipped. The sequence continues
	 * directly from _minus9sdp.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165844;
	public static final int abc_action_bar_content_inset_with_nav = 2131165845;
	public static final int abc_action_bar_default_height_material = 2131165846;
	public static final int abc_action_bar_default_padding_end_material = 2131165847;
	public static final int abc_action_bar_default_padding_start_material = 2131165848;
	public static final int abc_action_bar_elevation_material = 2131165849;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
	public static final int abc_action_bar_stacked_max_height = 2131165853;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
	public static final int abc_action_button_min_height_material = 2131165857;
	public static final int abc_action_button_min_width_material = 2131165858;
	public static final int abc_action_button_min_width_overflow_material = 2131165859;
	public static final int abc_alert_dialog_button_bar_height = 2131165860;
	public static final int abc_alert_dialog_button_dimen = 2131165861;
	public static final int abc_button_inset_horizontal_material = 2131165862;
	public static final int abc_button_inset_vertical_material = 2131165863;
	public static final int abc_button_padding_horizontal_material = 2131165864;
	public static final int abc_button_padding_vertical_material = 2131165865;
	public static final int abc_cascading_menus_min_smallest_width = 2131165866;
	/**
	 * abc_config_prefDialogWidth holds a capital letter. Capitals sort before lowercase letters
	 * and before the underscore, which is why mixed-case names elsewhere in the list do not always
	 * sit where a case-blind sort would put them.
	 */
	public static final int abc_config_prefDialogWidth = 2131165867;
	public static final int abc_control_corner_material = 2131165868;
	public static final int abc_control_inset_material = 2131165869;
	public static final int abc_control_padding_material = 2131165870;
	public static final int abc_dialog_corner_radius_material = 2131165871;
	public static final int abc_dialog_fixed_height_major = 2131165872;
	public static final int abc_dialog_fixed_height_minor = 2131165873;
	public static final int abc_dialog_fixed_width_major = 2131165874;
	public static final int abc_dialog_fixed_width_minor = 2131165875;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
	public static final int abc_dialog_list_padding_top_no_title = 2131165877;
	public static final int abc_dialog_min_width_major = 2131165878;
	public static final int abc_dialog_min_width_minor = 2131165879;
	public static final int abc_dialog_padding_material = 2131165880;
	public static final int abc_dialog_padding_top_material = 2131165881;
	public static final int abc_dialog_title_divider_material = 2131165882;
	public static final int abc_disabled_alpha_material_dark = 2131165883;
	public static final int abc_disabled_alpha_material_light = 2131165884;
	public static final int abc_dropdownitem_icon_width = 2131165885;
	public static final int abc_dropdownitem_text_padding_left = 2131165886;
	public static final int abc_dropdownitem_text_padding_right = 2131165887;
	public static final int abc_edit_text_inset_bottom_material = 2131165888;
	public static final int abc_edit_text_inset_horizontal_material = 2131165889;
	public static final int abc_edit_text_inset_top_material = 2131165890;
	public static final int abc_floating_window_z = 2131165891;
	public static final int abc_list_item_height_large_material = 2131165892;
	public static final int abc_list_item_height_material = 2131165893;
	public static final int abc_list_item_height_small_material = 2131165894;
	public static final int abc_list_item_padding_horizontal_material = 2131165895;
	public static final int abc_panel_menu_list_width = 2131165896;
	public static final int abc_progress_bar_height_material = 2131165897;
	public static final int abc_search_view_preferred_height = 2131165898;
	public static final int abc_search_view_preferred_width = 2131165899;
	public static final int abc_seekbar_track_background_height_material = 2131165900;
	public static final int abc_seekbar_track_progress_height_material = 2131165901;
	public static final int abc_select_dialog_padding_start_material = 2131165902;
	public static final int abc_star_big = 2131165903;
	public static final int abc_star_medium = 2131165904;
	public static final int abc_star_small = 2131165905;
	public static final int abc_switch_padding = 2131165906;
	public static final int abc_text_size_body_1_material = 2131165907;
	public static final int abc_text_size_body_2_material = 2131165908;
	public static final int abc_text_size_button_material = 2131165909;
	public static final int abc_text_size_caption_material = 2131165910;
	public static final int abc_text_size_display_1_material = 2131165911;
	public static final int abc_text_size_display_2_material = 2131165912;
	public static final int abc_text_size_display_3_material = 2131165913;
	public static final int abc_text_size_display_4_material = 2131165914;
	public static final int abc_text_size_headline_material = 2131165915;
	public static final int abc_text_size_large_material = 2131165916;
	public static final int abc_text_size_medium_material = 2131165917;
	public static final int abc_text_size_menu_header_material = 2131165918;
	public static final int abc_text_size_menu_material = 2131165919;
	public static final int abc_text_size_small_material = 2131165920;
	public static final int abc_text_size_subhead_material = 2131165921;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165922;
	public static final int abc_text_size_title_material = 2131165923;
	public static final int abc_text_size_title_material_toolbar = 2131165924;
	/**
	 * After abc_text_size_title_material_toolbar at 2131165924, the next value held here is
	 * 2131165927. No field here holds 2131165925 or 2131165926. Anything that walks the values one
	 * step at a time meets two integers with no name. Anything that assumes a fixed distance
	 * between two named fields can be off by the size of such a skip.
	 */
	public static final int appcompat_dialog_background_inset = 2131165927;
	public static final int autofill_inline_suggestion_icon_size = 2131165928;
	/**
	 * Only the int is stored. The 12 and the 8 in these two names appear nowhere else in this
	 * class. The fields themselves are simply 2131165929 and 2131165930, in name order.
	 */
	public static final int ayp_12sp = 2131165929;
	public static final int ayp_8dp = 2131165930;
	public static final int ayp_menu_dialog_container_margin = 2131165931;
	public static final int ayp_menu_item_padding = 2131165932;
	public static final int ayp_menu_item_text_size = 2131165933;
	public static final int big_confetti_size = 2131165934;
	/**
	 * body1 and body1_1 are separate constants, 2131165935 and 2131165936. The shorter name sorts
	 * first because it is a prefix of the longer one. Look-alike names further down with a ucrop_
	 * prefix, such as ucrop_body1 at 2131167113, are different values again. Swapping a name for
	 * its look-alike changes the integer that is passed on.
	 */
	public static final int body1 = 2131165935;
	public static final int body1_1 = 2131165936;
	public static final int body2 = 2131165937;
	public static final int body2_1 = 2131165938;
	public static final int body3 = 2131165939;
	public static final int body3_2 = 2131165940;
	public static final int body3_3 = 2131165941;
	public static final int browser_actions_context_menu_max_width = 2131165942;
	public static final int browser_actions_context_menu_min_padding = 2131165943;
	/**
	 * btn_height_35dp (2131165944) and dimen35dp (2131166046) both contain 35dp in the name. They
	 * are still distinct values, far apart in the sequence, because only the full name decides the
	 * position.
	 */
	public static final int btn_height_35dp = 2131165944;
	public static final int caption1 = 2131165945;
	public static final int caption2 = 2131165946;
	public static final int caption3 = 2131165947;
	public static final int cardview_compat_inset_shadow = 2131165948;
	public static final int cardview_default_elevation = 2131165949;
	public static final int cardview_default_radius = 2131165950;
	public static final int cart_image_height = 2131165951;
	public static final int cart_image_width = 2131165952;
	/**
	 * circleBorder (2131165953) comes before circlePadding (2131165954) because capital B sorts
	 * before capital P. Both come before circular_progress_border (2131165955), because after
	 * "circl" the letter e sorts before u.
	 */
	public static final int circleBorder = 2131165953;
	public static final int circlePadding = 2131165954;
	public static final int circular_progress_border = 2131165955;
	public static final int clock_face_margin_start = 2131165956;
	public static final int com_facebook_auth_dialog_corner_radius = 2131165957;
	public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165958;
	public static final int com_facebook_button_corner_radius = 2131165959;
	public static final int com_facebook_button_login_corner_radius = 2131165960;
	public static final int com_facebook_likeboxcountview_border_radius = 2131165961;
	public static final int com_facebook_likeboxcountview_border_width = 2131165962;
	public static final int com_facebook_likeboxcountview_caret_height = 2131165963;
	public static final int com_facebook_likeboxcountview_caret_width = 2131165964;
	public static final int com_facebook_likeboxcountview_text_padding = 2131165965;
	public static final int com_facebook_likeboxcountview_text_size = 2131165966;
	public static final int com_facebook_likeview_edge_padding = 2131165967;
	public static final int com_facebook_likeview_internal_padding = 2131165968;
	public static final int com_facebook_likeview_text_size = 2131165969;
	public static final int com_facebook_profilepictureview_preset_size_large = 2131165970;
	public static final int com_facebook_profilepictureview_preset_size_normal = 2131165971;
	public static final int com_facebook_profilepictureview_preset_size_small = 2131165972;
	public static final int communityRadioBtnLargeWidth = 2131165973;
	public static final int communityRadioBtnWidth = 2131165974;
	public static final int compat_button_inset_horizontal_material = 2131165975;
	public static final int compat_button_inset_vertical_material = 2131165976;
	public static final int compat_button_padding_horizontal_material = 2131165977;
	public static final int compat_button_padding_vertical_material = 2131165978;
	public static final int compat_control_corner_material = 2131165979;
	public static final int compat_notification_large_icon_max_height = 2131165980;
	public static final int compat_notification_large_icon_max_width = 2131165981;
	public static final int confetti_default_elevation = 2131165982;
	/**
	 * confetti_default_elevation is 2131165982, and this field jumps to 2131165984. 2131165983
	 * belongs to no field in this class, so code must not assume that the values of neighbouring
	 * names differ by exactly one.
	 */
	public static final int cpb_default_stroke_width = 2131165984;
	public static final int def_drawer_elevation = 2131165985;
	public static final int default_circle_indicator_radius = 2131165986;
	public static final int default_circle_indicator_stroke_width = 2131165987;
	public static final int default_corner_radius = 2131165988;
	public static final int default_shadow_radius = 2131165989;
	public static final int default_velocity_normal = 2131165990;
	public static final int default_velocity_slow = 2131165991;
	public static final int design_appbar_elevation = 2131165992;
	public static final int design_bottom_navigation_active_item_max_width = 2131165993;
	public static final int design_bottom_navigation_active_item_min_width = 2131165994;
	public static final int design_bottom_navigation_active_text_size = 2131165995;
	public static final int design_bottom_navigation_elevation = 2131165996;
	public static final int design_bottom_navigation_height = 2131165997;
	public static final int design_bottom_navigation_icon_size = 2131165998;
	public static final int design_bottom_navigation_item_max_width = 2131165999;
	public static final int design_bottom_navigation_item_min_width = 2131166000;
	public static final int design_bottom_navigation_label_padding = 2131166001;
	public static final int design_bottom_navigation_margin = 2131166002;
	public static final int design_bottom_navigation_shadow_height = 2131166003;
	public static final int design_bottom_navigation_text_size = 2131166004;
	public static final int design_bottom_sheet_elevation = 2131166005;
	public static final int design_bottom_sheet_modal_elevation = 2131166006;
	public static final int design_bottom_sheet_peek_height_min = 2131166007;
	public static final int design_fab_border_width = 2131166008;
	public static final int design_fab_elevation = 2131166009;
	public static final int design_fab_image_size = 2131166010;
	public static final int design_fab_size_mini = 2131166011;
	public static final int design_fab_size_normal = 2131166012;
	public static final int design_fab_translation_z_hovered_focused = 2131166013;
	public static final int design_fab_translation_z_pressed = 2131166014;
	public static final int design_navigation_elevation = 2131166015;
	public static final int design_navigation_icon_padding = 2131166016;
	public static final int design_navigation_icon_size = 2131166017;
	public static final int design_navigation_item_horizontal_padding = 2131166018;
	public static final int design_navigation_item_icon_padding = 2131166019;
	public static final int design_navigation_item_vertical_padding = 2131166020;
	public static final int design_navigation_max_width = 2131166021;
	public static final int design_navigation_padding_bottom = 2131166022;
	public static final int design_navigation_separator_vertical_padding = 2131166023;
	public static final int design_snackbar_action_inline_max_width = 2131166024;
	public static final int design_snackbar_action_text_color_alpha = 2131166025;
	public static final int design_snackbar_background_corner_radius = 2131166026;
	public static final int design_snackbar_elevation = 2131166027;
	public static final int design_snackbar_extra_spacing_horizontal = 2131166028;
	public static final int design_snackbar_max_width = 2131166029;
	public static final int design_snackbar_min_width = 2131166030;
	public static final int design_snackbar_padding_horizontal = 2131166031;
	public static final int design_snackbar_padding_vertical = 2131166032;
	public static final int design_snackbar_padding_vertical_2lines = 2131166033;
	public static final int design_snackbar_text_size = 2131166034;
	public static final int design_tab_max_width = 2131166035;
	public static final int design_tab_scrollable_min_width = 2131166036;
	public static final int design_tab_text_size = 2131166037;
	public static final int design_tab_text_size_2line = 2131166038;
	public static final int design_textinput_caption_translate_y = 2131166039;
	/**
	 * dimen12dp and dimen_12dp are different fields, 2131166040 and 2131166054. Every dimen name
	 * with a digit right after "dimen" sorts before dimen_0dp, since digits come before the
	 * underscore. Within that first group, dimen2dp (2131166044) follows dimen21dp (2131166043),
	 * as the letter d ranks above every digit.
	 */
	public static final int dimen12dp = 2131166040;
	public static final int dimen15dp = 2131166041;
	public static final int dimen18dp = 2131166042;
	public static final int dimen21dp = 2131166043;
	public static final int dimen2dp = 2131166044;
	public static final int dimen32dp = 2131166045;
	public static final int dimen35dp = 2131166046;
	public static final int dimen3dp = 2131166047;
	public static final int dimen4dp = 2131166048;
	public static final int dimen5dp = 2131166049;
	public static final int dimen6dp = 2131166050;
	public static final int dimen8dp = 2131166051;
	/**
	 * Although its name ends in 0dp, this field holds 2131166052 like any other. No value in this
	 * class is zero or negative: the smallest is 2131165184.
	 */
	public static final int dimen_0dp = 2131166052;
	public static final int dimen_10dp = 2131166053;
	public static final int dimen_12dp = 2131166054;
	/**
	 * dimen_12dp (2131166054) and dimen_12sp (2131166055) sit side by side, because the two names
	 * differ first at d against s. The same holds for each other dp and sp pair in this group.
	 */
	public static final int dimen_12sp = 2131166055;
	public static final int dimen_13dot7sp = 2131166056;
	public static final int dimen_14dp = 2131166057;
	public static final int dimen_15dp = 2131166058;
	public static final int dimen_15sp = 2131166059;
	public static final int dimen_16dp = 2131166060;
	public static final int dimen_16sp = 2131166061;
	public static final int dimen_17sp = 2131166062;
	public static final int dimen_18dp = 2131166063;
	public static final int dimen_18sp = 2131166064;
	public static final int dimen_1dp = 2131166065;
	public static final int dimen_20dp = 2131166066;
	public static final int dimen_22dp = 2131166067;
	public static final int dimen_22sp = 2131166068;
	public static final int dimen_23dp = 2131166069;
	public static final int dimen_24dp = 2131166070;
	public static final int dimen_2dot2sp = 2131166071;
	public static final int dimen_32dp = 2131166072;
	public static final int dimen_35dp = 2131166073;
	public static final int dimen_3dp = 2131166074;
	public static final int dimen_4dp = 2131166075;
	public static final int dimen_4sp = 2131166076;
	public static final int dimen_50dp = 2131166077;
	public static final int dimen_60dp = 2131166078;
	public static final int dimen_6dp = 2131166079;
	public static final int dimen_6sp = 2131166080;
	public static final int dimen_7dp = 2131166081;
	public static final int dimen_8dp = 2131166082;
	public static final int dimen_93dp = 2131166083;
	public static final int dimen_96dp = 2131166084;
	/**
	 * Its "neg" is letters, so it sorts after every dimen_ name that continues with a digit. It
	 * holds 2131166085 and is unrelated to _minus16sdp, which holds 2131165790.
	 */
	public static final int dimen_neg_16dp = 2131166085;
	/**
	 * disabled_alpha_material_dark (2131166086) and abc_disabled_alpha_material_dark (2131165883)
	 * end the same way but are separate constants with different values. Choosing between them
	 * picks a different integer.
	 */
	public static final int disabled_alpha_material_dark = 2131166086;
	public static final int disabled_alpha_material_light = 2131166087;
	public static final int display1 = 2131166088;
	public static final int dummy = 2131166089;
	public static final int exo_error_message_height = 2131166090;
	public static final int exo_error_message_margin_bottom = 2131166091;
	public static final int exo_error_message_text_padding_horizontal = 2131166092;
	public static final int exo_error_message_text_padding_vertical = 2131166093;
	public static final int exo_error_message_text_size = 2131166094;
	public static final int exo_icon_horizontal_margin = 2131166095;
	public static final int exo_icon_padding = 2131166096;
	public static final int exo_icon_padding_bottom = 2131166097;
	public static final int exo_icon_size = 2131166098;
	public static final int exo_icon_text_size = 2131166099;
	public static final int exo_media_button_height = 2131166100;
	public static final int exo_media_button_width = 2131166101;
	public static final int exo_setting_width = 2131166102;
	public static final int exo_settings_height = 2131166103;
	public static final int exo_settings_icon_size = 2131166104;
	public static final int exo_settings_main_text_size = 2131166105;
	public static final int exo_settings_offset = 2131166106;
	public static final int exo_settings_sub_text_size = 2131166107;
	public static final int exo_settings_text_height = 2131166108;
	public static final int exo_small_icon_height = 2131166109;
	public static final int exo_small_icon_horizontal_margin = 2131166110;
	public static final int exo_small_icon_padding_horizontal = 2131166111;
	public static final int exo_small_icon_padding_vertical = 2131166112;
	public static final int exo_small_icon_width = 2131166113;
	public static final int exo_styled_bottom_bar_height = 2131166114;
	public static final int exo_styled_bottom_bar_margin_top = 2131166115;
	public static final int exo_styled_bottom_bar_time_padding = 2131166116;
	public static final int exo_styled_controls_padding = 2131166117;
	public static final int exo_styled_minimal_controls_margin_bottom = 2131166118;
	public static final int exo_styled_progress_bar_height = 2131166119;
	public static final int exo_styled_progress_dragged_thumb_size = 2131166120;
	public static final int exo_styled_progress_enabled_thumb_size = 2131166121;
	public static final int exo_styled_progress_layout_height = 2131166122;
	public static final int exo_styled_progress_margin_bottom = 2131166123;
	public static final int exo_styled_progress_touch_target_height = 2131166124;
	public static final int fastscroll_default_thickness = 2131166125;
	public static final int fastscroll_margin = 2131166126;
	public static final int fastscroll_minimum_range = 2131166127;
	public static final int fc_child_detail_row_height = 2131166128;
	/**
	 * fc_child_detail_row_height holds 2131166128, and this field 2131166130. 2131166129 has no
	 * name here.
	 */
	public static final int frames_video_height = 2131166130;
	/**
	 * header_height is 2131166133. No field holds 2131166131 or 2131166132, so two integers are
	 * skipped right after frames_video_height.
	 */
	public static final int header_height = 2131166133;
	public static final int heading1 = 2131166134;
	public static final int headline = 2131166135;
	public static final int height_title = 2131166136;
	public static final int height_view_reaction = 2131166137;
	public static final int highlight_alpha_material_colored = 2131166138;
	public static final int highlight_alpha_material_dark = 2131166139;
	public static final int highlight_alpha_material_light = 2131166140;
	public static final int hint_alpha_material_dark = 2131166141;
	public static final int hint_alpha_material_light = 2131166142;
	public static final int hint_pressed_alpha_material_dark = 2131166143;
	public static final int hint_pressed_alpha_material_light = 2131166144;
	public static final int img_margin106dp = 2131166145;
	public static final int img_margin80dp = 2131166146;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166147;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131166148;
	public static final int item_touch_helper_swipe_escape_velocity = 2131166149;
	/**
	 * This field is named simply line and holds 2131166151. The value before it, 2131166150,
	 * belongs to no field, as item_touch_helper_swipe_escape_velocity stops at 2131166149.
	 */
	public static final int line = 2131166151;
	public static final int line_height = 2131166152;
	/**
	 * line_height is 2131166152 and this field is 2131166154, so 2131166153 is skipped. From here
	 * the 388 names through m3_toolbar_text_size_title hold 2131166154 to 2131166541 with no
	 * further skip (2131166541 - 2131166154 + 1 = 388).
	 */
	public static final int m3_alert_dialog_action_bottom_padding = 2131166154;
	public static final int m3_alert_dialog_action_top_padding = 2131166155;
	public static final int m3_alert_dialog_corner_size = 2131166156;
	public static final int m3_alert_dialog_elevation = 2131166157;
	public static final int m3_alert_dialog_icon_margin = 2131166158;
	public static final int m3_alert_dialog_icon_size = 2131166159;
	public static final int m3_alert_dialog_title_bottom_margin = 2131166160;
	public static final int m3_appbar_expanded_title_margin_bottom = 2131166161;
	public static final int m3_appbar_expanded_title_margin_horizontal = 2131166162;
	public static final int m3_appbar_scrim_height_trigger = 2131166163;
	public static final int m3_appbar_scrim_height_trigger_large = 2131166164;
	public static final int m3_appbar_scrim_height_trigger_medium = 2131166165;
	public static final int m3_appbar_size_compact = 2131166166;
	public static final int m3_appbar_size_large = 2131166167;
	public static final int m3_appbar_size_medium = 2131166168;
	public static final int m3_back_progress_bottom_container_max_scale_x_distance = 2131166169;
	public static final int m3_back_progress_bottom_container_max_scale_y_distance = 2131166170;
	public static final int m3_back_progress_main_container_max_translation_y = 2131166171;
	public static final int m3_back_progress_main_container_min_edge_gap = 2131166172;
	public static final int m3_back_progress_side_container_max_scale_x_distance_grow = 2131166173;
	public static final int m3_back_progress_side_container_max_scale_x_distance_shrink = 2131166174;
	public static final int m3_back_progress_side_container_max_scale_y_distance = 2131166175;
	public static final int m3_badge_horizontal_offset = 2131166176;
	public static final int m3_badge_offset = 2131166177;
	public static final int m3_badge_size = 2131166178;
	public static final int m3_badge_vertical_offset = 2131166179;
	public static final int m3_badge_with_text_horizontal_offset = 2131166180;
	public static final int m3_badge_with_text_offset = 2131166181;
	public static final int m3_badge_with_text_size = 2131166182;
	public static final int m3_badge_with_text_vertical_offset = 2131166183;
	public static final int m3_badge_with_text_vertical_padding = 2131166184;
	public static final int m3_bottom_nav_item_active_indicator_height = 2131166185;
	public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131166186;
	/**
	 * m3_bottom_nav_item_active_indicator_margin_horizontal (2131166186) sorts before
	 * m3_bottom_nav_item_active_indicator_width (2131166187), since m comes before w. The longer
	 * name is not placed last just for being longer.
	 */
	public static final int m3_bottom_nav_item_active_indicator_width = 2131166187;
	public static final int m3_bottom_nav_item_padding_bottom = 2131166188;
	public static final int m3_bottom_nav_item_padding_top = 2131166189;
	public static final int m3_bottom_nav_min_height = 2131166190;
	public static final int m3_bottom_sheet_drag_handle_bottom_padding = 2131166191;
	public static final int m3_bottom_sheet_elevation = 2131166192;
	public static final int m3_bottom_sheet_modal_elevation = 2131166193;
	public static final int m3_bottomappbar_fab_cradle_margin = 2131166194;
	public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131166195;
	public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131166196;
	public static final int m3_bottomappbar_fab_end_margin = 2131166197;
	public static final int m3_bottomappbar_height = 2131166198;
	public static final int m3_bottomappbar_horizontal_padding = 2131166199;
	public static final int m3_btn_dialog_btn_min_width = 2131166200;
	public static final int m3_btn_dialog_btn_spacing = 2131166201;
	public static final int m3_btn_disabled_elevation = 2131166202;
	public static final int m3_btn_disabled_translation_z = 2131166203;
	public static final int m3_btn_elevated_btn_elevation = 2131166204;
	public static final int m3_btn_elevation = 2131166205;
	public static final int m3_btn_icon_btn_padding_left = 2131166206;
	public static final int m3_btn_icon_btn_padding_right = 2131166207;
	public static final int m3_btn_icon_only_default_padding = 2131166208;
	public static final int m3_btn_icon_only_default_size = 2131166209;
	public static final int m3_btn_icon_only_icon_padding = 2131166210;
	public static final int m3_btn_icon_only_min_width = 2131166211;
	public static final int m3_btn_inset = 2131166212;
	public static final int m3_btn_max_width = 2131166213;
	public static final int m3_btn_padding_bottom = 2131166214;
	public static final int m3_btn_padding_left = 2131166215;
	public static final int m3_btn_padding_right = 2131166216;
	public static final int m3_btn_padding_top = 2131166217;
	public static final int m3_btn_stroke_size = 2131166218;
	public static final int m3_btn_text_btn_icon_padding_left = 2131166219;
	public static final int m3_btn_text_btn_icon_padding_right = 2131166220;
	public static final int m3_btn_text_btn_padding_left = 2131166221;
	public static final int m3_btn_text_btn_padding_right = 2131166222;
	public static final int m3_btn_translation_z_base = 2131166223;
	public static final int m3_btn_translation_z_hovered = 2131166224;
	public static final int m3_card_disabled_z = 2131166225;
	public static final int m3_card_dragged_z = 2131166226;
	public static final int m3_card_elevated_disabled_z = 2131166227;
	public static final int m3_card_elevated_dragged_z = 2131166228;
	public static final int m3_card_elevated_elevation = 2131166229;
	public static final int m3_card_elevated_hovered_z = 2131166230;
	public static final int m3_card_elevation = 2131166231;
	public static final int m3_card_hovered_z = 2131166232;
	public static final int m3_card_stroke_width = 2131166233;
	public static final int m3_carousel_debug_keyline_width = 2131166234;
	public static final int m3_carousel_extra_small_item_size = 2131166235;
	public static final int m3_carousel_gone_size = 2131166236;
	public static final int m3_carousel_small_item_default_corner_size = 2131166237;
	public static final int m3_carousel_small_item_size_max = 2131166238;
	public static final int m3_carousel_small_item_size_min = 2131166239;
	public static final int m3_chip_checked_hovered_translation_z = 2131166240;
	public static final int m3_chip_corner_size = 2131166241;
	public static final int m3_chip_disabled_translation_z = 2131166242;
	public static final int m3_chip_dragged_translation_z = 2131166243;
	public static final int m3_chip_elevated_elevation = 2131166244;
	public static final int m3_chip_hovered_translation_z = 2131166245;
	public static final int m3_chip_icon_size = 2131166246;
	/**
	 * The m3_comp_ names sort after m3_chip_ names because, after "m3_c", the letter o comes after
	 * h. That is why the m3_chip_ values, ending at 2131166246, come just before 2131166247.
	 */
	public static final int m3_comp_assist_chip_container_height = 2131166247;
	public static final int m3_comp_assist_chip_elevated_container_elevation = 2131166248;
	public static final int m3_comp_assist_chip_flat_container_elevation = 2131166249;
	public static final int m3_comp_assist_chip_flat_outline_width = 2131166250;
	public static final int m3_comp_assist_chip_with_icon_icon_size = 2131166251;
	public static final int m3_comp_badge_large_size = 2131166252;
	public static final int m3_comp_badge_size = 2131166253;
	public static final int m3_comp_bottom_app_bar_container_elevation = 2131166254;
	public static final int m3_comp_bottom_app_bar_container_height = 2131166255;
	public static final int m3_comp_checkbox_selected_disabled_container_opacity = 2131166256;
	public static final int m3_comp_date_picker_modal_date_today_container_outline_width = 2131166257;
	public static final int m3_comp_date_picker_modal_header_container_height = 2131166258;
	public static final int m3_comp_date_picker_modal_range_selection_header_container_height = 2131166259;
	public static final int m3_comp_divider_thickness = 2131166260;
	public static final int m3_comp_elevated_button_container_elevation = 2131166261;
	public static final int m3_comp_elevated_button_disabled_container_elevation = 2131166262;
	public static final int m3_comp_elevated_card_container_elevation = 2131166263;
	public static final int m3_comp_elevated_card_icon_size = 2131166264;
	public static final int m3_comp_extended_fab_primary_container_elevation = 2131166265;
	public static final int m3_comp_extended_fab_primary_container_height = 2131166266;
	public static final int m3_comp_extended_fab_primary_focus_container_elevation = 2131166267;
	public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity = 2131166268;
	public static final int m3_comp_extended_fab_primary_hover_container_elevation = 2131166269;
	public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity = 2131166270;
	public static final int m3_comp_extended_fab_primary_icon_size = 2131166271;
	public static final int m3_comp_extended_fab_primary_pressed_container_elevation = 2131166272;
	public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 2131166273;
	public static final int m3_comp_fab_primary_container_elevation = 2131166274;
	public static final int m3_comp_fab_primary_container_height = 2131166275;
	public static final int m3_comp_fab_primary_focus_state_layer_opacity = 2131166276;
	public static final int m3_comp_fab_primary_hover_container_elevation = 2131166277;
	public static final int m3_comp_fab_primary_hover_state_layer_opacity = 2131166278;
	public static final int m3_comp_fab_primary_icon_size = 2131166279;
	public static final int m3_comp_fab_primary_large_container_height = 2131166280;
	public static final int m3_comp_fab_primary_large_icon_size = 2131166281;
	public static final int m3_comp_fab_primary_pressed_container_elevation = 2131166282;
	public static final int m3_comp_fab_primary_pressed_state_layer_opacity = 2131166283;
	public static final int m3_comp_fab_primary_small_container_height = 2131166284;
	public static final int m3_comp_fab_primary_small_icon_size = 2131166285;
	public static final int m3_comp_filled_autocomplete_menu_container_elevation = 2131166286;
	public static final int m3_comp_filled_button_container_elevation = 2131166287;
	public static final int m3_comp_filled_button_with_icon_icon_size = 2131166288;
	public static final int m3_comp_filled_card_container_elevation = 2131166289;
	public static final int m3_comp_filled_card_dragged_state_layer_opacity = 2131166290;
	public static final int m3_comp_filled_card_focus_state_layer_opacity = 2131166291;
	public static final int m3_comp_filled_card_hover_state_layer_opacity = 2131166292;
	public static final int m3_comp_filled_card_icon_size = 2131166293;
	public static final int m3_comp_filled_card_pressed_state_layer_opacity = 2131166294;
	public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166295;
	public static final int m3_comp_filter_chip_container_height = 2131166296;
	public static final int m3_comp_filter_chip_elevated_container_elevation = 2131166297;
	public static final int m3_comp_filter_chip_flat_container_elevation = 2131166298;
	public static final int m3_comp_filter_chip_flat_unselected_outline_width = 2131166299;
	public static final int m3_comp_filter_chip_with_icon_icon_size = 2131166300;
	public static final int m3_comp_input_chip_container_elevation = 2131166301;
	public static final int m3_comp_input_chip_container_height = 2131166302;
	public static final int m3_comp_input_chip_unselected_outline_width = 2131166303;
	public static final int m3_comp_input_chip_with_avatar_avatar_size = 2131166304;
	public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166305;
	public static final int m3_comp_menu_container_elevation = 2131166306;
	public static final int m3_comp_navigation_bar_active_indicator_height = 2131166307;
	public static final int m3_comp_navigation_bar_active_indicator_width = 2131166308;
	public static final int m3_comp_navigation_bar_container_elevation = 2131166309;
	public static final int m3_comp_navigation_bar_container_height = 2131166310;
	public static final int m3_comp_navigation_bar_focus_state_layer_opacity = 2131166311;
	public static final int m3_comp_navigation_bar_hover_state_layer_opacity = 2131166312;
	public static final int m3_comp_navigation_bar_icon_size = 2131166313;
	public static final int m3_comp_navigation_bar_pressed_state_layer_opacity = 2131166314;
	public static final int m3_comp_navigation_drawer_container_width = 2131166315;
	public static final int m3_comp_navigation_drawer_focus_state_layer_opacity = 2131166316;
	public static final int m3_comp_navigation_drawer_hover_state_layer_opacity = 2131166317;
	public static final int m3_comp_navigation_drawer_icon_size = 2131166318;
	public static final int m3_comp_navigation_drawer_modal_container_elevation = 2131166319;
	public static final int m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131166320;
	public static final int m3_comp_navigation_drawer_standard_container_elevation = 2131166321;
	public static final int m3_comp_navigation_rail_active_indicator_height = 2131166322;
	public static final int m3_comp_navigation_rail_active_indicator_width = 2131166323;
	public static final int m3_comp_navigation_rail_container_elevation = 2131166324;
	public static final int m3_comp_navigation_rail_container_width = 2131166325;
	public static final int m3_comp_navigation_rail_focus_state_layer_opacity = 2131166326;
	public static final int m3_comp_navigation_rail_hover_state_layer_opacity = 2131166327;
	public static final int m3_comp_navigation_rail_icon_size = 2131166328;
	public static final int m3_comp_navigation_rail_pressed_state_layer_opacity = 2131166329;
	public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166330;
	public static final int m3_comp_outlined_button_disabled_outline_opacity = 2131166331;
	public static final int m3_comp_outlined_button_outline_width = 2131166332;
	public static final int m3_comp_outlined_card_container_elevation = 2131166333;
	public static final int m3_comp_outlined_card_disabled_outline_opacity = 2131166334;
	public static final int m3_comp_outlined_card_icon_size = 2131166335;
	public static final int m3_comp_outlined_card_outline_width = 2131166336;
	public static final int m3_comp_outlined_icon_button_unselected_outline_width = 2131166337;
	public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131166338;
	public static final int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131166339;
	public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131166340;
	public static final int m3_comp_outlined_text_field_focus_outline_width = 2131166341;
	public static final int m3_comp_outlined_text_field_outline_width = 2131166342;
	public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131166343;
	public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131166344;
	public static final int m3_comp_primary_navigation_tab_active_indicator_height = 2131166345;
	public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131166346;
	public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131166347;
	public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131166348;
	public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131166349;
	public static final int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131166350;
	public static final int m3_comp_progress_indicator_active_indicator_track_space = 2131166351;
	public static final int m3_comp_progress_indicator_stop_indicator_size = 2131166352;
	public static final int m3_comp_progress_indicator_track_thickness = 2131166353;
	public static final int m3_comp_radio_button_disabled_selected_icon_opacity = 2131166354;
	public static final int m3_comp_radio_button_disabled_unselected_icon_opacity = 2131166355;
	public static final int m3_comp_radio_button_selected_focus_state_layer_opacity = 2131166356;
	public static final int m3_comp_radio_button_selected_hover_state_layer_opacity = 2131166357;
	public static final int m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131166358;
	public static final int m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131166359;
	public static final int m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131166360;
	public static final int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131166361;
	public static final int m3_comp_scrim_container_opacity = 2131166362;
	public static final int m3_comp_search_bar_avatar_size = 2131166363;
	public static final int m3_comp_search_bar_container_elevation = 2131166364;
	public static final int m3_comp_search_bar_container_height = 2131166365;
	public static final int m3_comp_search_bar_hover_state_layer_opacity = 2131166366;
	public static final int m3_comp_search_bar_pressed_state_layer_opacity = 2131166367;
	public static final int m3_comp_search_view_container_elevation = 2131166368;
	public static final int m3_comp_search_view_docked_header_container_height = 2131166369;
	public static final int m3_comp_search_view_full_screen_header_container_height = 2131166370;
	public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 2131166371;
	public static final int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131166372;
	public static final int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131166373;
	public static final int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131166374;
	public static final int m3_comp_sheet_bottom_docked_drag_handle_height = 2131166375;
	public static final int m3_comp_sheet_bottom_docked_drag_handle_width = 2131166376;
	public static final int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131166377;
	public static final int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131166378;
	public static final int m3_comp_sheet_side_docked_container_width = 2131166379;
	public static final int m3_comp_sheet_side_docked_modal_container_elevation = 2131166380;
	public static final int m3_comp_sheet_side_docked_standard_container_elevation = 2131166381;
	public static final int m3_comp_slider_active_handle_height = 2131166382;
	public static final int m3_comp_slider_active_handle_leading_space = 2131166383;
	public static final int m3_comp_slider_active_handle_width = 2131166384;
	public static final int m3_comp_slider_disabled_active_track_opacity = 2131166385;
	public static final int m3_comp_slider_disabled_handle_opacity = 2131166386;
	public static final int m3_comp_slider_disabled_inactive_track_opacity = 2131166387;
	public static final int m3_comp_slider_inactive_track_height = 2131166388;
	public static final int m3_comp_slider_stop_indicator_size = 2131166389;
	public static final int m3_comp_snackbar_container_elevation = 2131166390;
	public static final int m3_comp_suggestion_chip_container_height = 2131166391;
	public static final int m3_comp_suggestion_chip_elevated_container_elevation = 2131166392;
	public static final int m3_comp_suggestion_chip_flat_container_elevation = 2131166393;
	public static final int m3_comp_suggestion_chip_flat_outline_width = 2131166394;
	public static final int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131166395;
	public static final int m3_comp_switch_disabled_selected_handle_opacity = 2131166396;
	public static final int m3_comp_switch_disabled_selected_icon_opacity = 2131166397;
	public static final int m3_comp_switch_disabled_track_opacity = 2131166398;
	public static final int m3_comp_switch_disabled_unselected_handle_opacity = 2131166399;
	public static final int m3_comp_switch_disabled_unselected_icon_opacity = 2131166400;
	public static final int m3_comp_switch_selected_focus_state_layer_opacity = 2131166401;
	public static final int m3_comp_switch_selected_hover_state_layer_opacity = 2131166402;
	public static final int m3_comp_switch_selected_pressed_state_layer_opacity = 2131166403;
	public static final int m3_comp_switch_track_height = 2131166404;
	public static final int m3_comp_switch_track_width = 2131166405;
	public static final int m3_comp_switch_unselected_focus_state_layer_opacity = 2131166406;
	public static final int m3_comp_switch_unselected_hover_state_layer_opacity = 2131166407;
	public static final int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131166408;
	public static final int m3_comp_text_button_focus_state_layer_opacity = 2131166409;
	public static final int m3_comp_text_button_hover_state_layer_opacity = 2131166410;
	public static final int m3_comp_text_button_pressed_state_layer_opacity = 2131166411;
	public static final int m3_comp_time_input_time_input_field_focus_outline_width = 2131166412;
	public static final int m3_comp_time_picker_container_elevation = 2131166413;
	public static final int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131166414;
	public static final int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131166415;
	public static final int m3_comp_time_picker_period_selector_outline_width = 2131166416;
	public static final int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131166417;
	public static final int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131166418;
	public static final int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131166419;
	public static final int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131166420;
	public static final int m3_comp_top_app_bar_large_container_height = 2131166421;
	public static final int m3_comp_top_app_bar_medium_container_height = 2131166422;
	public static final int m3_comp_top_app_bar_small_container_elevation = 2131166423;
	public static final int m3_comp_top_app_bar_small_container_height = 2131166424;
	public static final int m3_comp_top_app_bar_small_on_scroll_container_elevation = 2131166425;
	public static final int m3_datepicker_elevation = 2131166426;
	public static final int m3_divider_heavy_thickness = 2131166427;
	public static final int m3_extended_fab_bottom_padding = 2131166428;
	public static final int m3_extended_fab_end_padding = 2131166429;
	public static final int m3_extended_fab_icon_padding = 2131166430;
	public static final int m3_extended_fab_min_height = 2131166431;
	public static final int m3_extended_fab_start_padding = 2131166432;
	public static final int m3_extended_fab_top_padding = 2131166433;
	public static final int m3_fab_border_width = 2131166434;
	public static final int m3_fab_corner_size = 2131166435;
	public static final int m3_fab_translation_z_hovered_focused = 2131166436;
	public static final int m3_fab_translation_z_pressed = 2131166437;
	public static final int m3_large_fab_max_image_size = 2131166438;
	public static final int m3_large_fab_size = 2131166439;
	public static final int m3_large_text_vertical_offset_adjustment = 2131166440;
	public static final int m3_menu_elevation = 2131166441;
	public static final int m3_nav_badge_with_text_vertical_offset = 2131166442;
	public static final int m3_navigation_drawer_layout_corner_size = 2131166443;
	public static final int m3_navigation_item_active_indicator_label_padding = 2131166444;
	public static final int m3_navigation_item_horizontal_padding = 2131166445;
	public static final int m3_navigation_item_icon_padding = 2131166446;
	public static final int m3_navigation_item_shape_inset_bottom = 2131166447;
	public static final int m3_navigation_item_shape_inset_end = 2131166448;
	public static final int m3_navigation_item_shape_inset_start = 2131166449;
	public static final int m3_navigation_item_shape_inset_top = 2131166450;
	public static final int m3_navigation_item_vertical_padding = 2131166451;
	public static final int m3_navigation_menu_divider_horizontal_padding = 2131166452;
	public static final int m3_navigation_menu_headline_horizontal_padding = 2131166453;
	public static final int m3_navigation_rail_default_width = 2131166454;
	public static final int m3_navigation_rail_elevation = 2131166455;
	public static final int m3_navigation_rail_icon_size = 2131166456;
	public static final int m3_navigation_rail_item_active_indicator_height = 2131166457;
	public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166458;
	public static final int m3_navigation_rail_item_active_indicator_width = 2131166459;
	public static final int m3_navigation_rail_item_min_height = 2131166460;
	public static final int m3_navigation_rail_item_padding_bottom = 2131166461;
	public static final int m3_navigation_rail_item_padding_bottom_with_large_font = 2131166462;
	public static final int m3_navigation_rail_item_padding_top = 2131166463;
	public static final int m3_navigation_rail_item_padding_top_with_large_font = 2131166464;
	public static final int m3_navigation_rail_label_padding_horizontal = 2131166465;
	public static final int m3_ripple_default_alpha = 2131166466;
	public static final int m3_ripple_focused_alpha = 2131166467;
	public static final int m3_ripple_hovered_alpha = 2131166468;
	public static final int m3_ripple_pressed_alpha = 2131166469;
	public static final int m3_ripple_selectable_pressed_alpha = 2131166470;
	public static final int m3_searchbar_elevation = 2131166471;
	public static final int m3_searchbar_height = 2131166472;
	public static final int m3_searchbar_margin_horizontal = 2131166473;
	public static final int m3_searchbar_margin_vertical = 2131166474;
	public static final int m3_searchbar_outlined_stroke_width = 2131166475;
	public static final int m3_searchbar_padding_start = 2131166476;
	public static final int m3_searchbar_text_margin_start_no_navigation_icon = 2131166477;
	public static final int m3_searchbar_text_size = 2131166478;
	public static final int m3_searchview_divider_size = 2131166479;
	public static final int m3_searchview_elevation = 2131166480;
	public static final int m3_searchview_height = 2131166481;
	public static final int m3_side_sheet_margin_detached = 2131166482;
	public static final int m3_side_sheet_modal_elevation = 2131166483;
	public static final int m3_side_sheet_standard_elevation = 2131166484;
	public static final int m3_side_sheet_width = 2131166485;
	public static final int m3_simple_item_color_hovered_alpha = 2131166486;
	public static final int m3_simple_item_color_selected_alpha = 2131166487;
	public static final int m3_slider_thumb_elevation = 2131166488;
	public static final int m3_small_fab_max_image_size = 2131166489;
	public static final int m3_small_fab_size = 2131166490;
	public static final int m3_snackbar_action_text_color_alpha = 2131166491;
	public static final int m3_snackbar_margin = 2131166492;
	/**
	 * m3_sys_elevation_level0 to level5 hold six consecutive values, 2131166493 to 2131166498. The
	 * final digit orders them. The level0 field does not hold zero; its value is 2131166493 like
	 * any ordinary member of the run.
	 */
	public static final int m3_sys_elevation_level0 = 2131166493;
	public static final int m3_sys_elevation_level1 = 2131166494;
	public static final int m3_sys_elevation_level2 = 2131166495;
	public static final int m3_sys_elevation_level3 = 2131166496;
	public static final int m3_sys_elevation_level4 = 2131166497;
	public static final int m3_sys_elevation_level5 = 2131166498;
	/**
	 * Each group of four control fields is ordered x1, x2, y1, y2 by character comparison. For the
	 * emphasized accelerate group that gives 2131166499, 2131166500, 2131166501 and 2131166502.
	 * These ints are positions in the sequence only; the class stores no coordinate or curve data.
	 */
	public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166499;
	public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166500;
	public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166501;
	public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166502;
	public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166503;
	public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166504;
	public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166505;
	public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166506;
	public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166507;
	public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166508;
	public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166509;
	public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166510;
	public static final int m3_sys_motion_easing_legacy_control_x1 = 2131166511;
	public static final int m3_sys_motion_easing_legacy_control_x2 = 2131166512;
	public static final int m3_sys_motion_easing_legacy_control_y1 = 2131166513;
	public static final int m3_sys_motion_easing_legacy_control_y2 = 2131166514;
	public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166515;
	public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166516;
	public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166517;
	public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166518;
	public static final int m3_sys_motion_easing_linear_control_x1 = 2131166519;
	public static final int m3_sys_motion_easing_linear_control_x2 = 2131166520;
	public static final int m3_sys_motion_easing_linear_control_y1 = 2131166521;
	public static final int m3_sys_motion_easing_linear_control_y2 = 2131166522;
	public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166523;
	public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166524;
	public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166525;
	public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166526;
	public static final int m3_sys_motion_easing_standard_control_x1 = 2131166527;
	public static final int m3_sys_motion_easing_standard_control_x2 = 2131166528;
	public static final int m3_sys_motion_easing_standard_control_y1 = 2131166529;
	public static final int m3_sys_motion_easing_standard_control_y2 = 2131166530;
	public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166531;
	public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166532;
	public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166533;
	public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166534;
	public static final int m3_sys_state_dragged_state_layer_opacity = 2131166535;
	public static final int m3_sys_state_focus_state_layer_opacity = 2131166536;
	public static final int m3_sys_state_hover_state_layer_opacity = 2131166537;
	public static final int m3_sys_state_pressed_state_layer_opacity = 2131166538;
	public static final int m3_timepicker_display_stroke_width = 2131166539;
	public static final int m3_timepicker_window_elevation = 2131166540;
	public static final int m3_toolbar_text_size_title = 2131166541;
	/**
	 * Blank final, assigned 2131166542 in the static block, between m3_toolbar_text_size_title
	 * (2131166541) and margin115dp (2131166543). It sorts before margin115dp because, after
	 * "margin1", the digit 0 comes before 1.
	 */
	public static final int margin10dp;
	public static final int margin115dp = 2131166543;
	public static final int margin11dp = 2131166544;
	public static final int margin120dp = 2131166545;
	public static final int margin12dp = 2131166546;
	public static final int margin13dp = 2131166547;
	/**
	 * Blank final, assigned 2131166548, between margin13dp (2131166547) and margin152dp
	 * (2131166549).
	 */
	public static final int margin14dp;
	public static final int margin152dp = 2131166549;
	public static final int margin15dp = 2131166550;
	public static final int margin16dp = 2131166551;
	public static final int margin17dp = 2131166552;
	/**
	 * margin17sp (2131166553) sits right after margin17dp (2131166552), because d sorts before s.
	 * The two differ only in that letter, but their values are distinct.
	 */
	public static final int margin17sp = 2131166553;
	public static final int margin18dp = 2131166554;
	public static final int margin1dp = 2131166555;
	public static final int margin200dp = 2131166556;
	/**
	 * Blank final, assigned 2131166557. It follows margin200dp (2131166556): after "margin20", the
	 * digit 0 of margin200dp sorts before d. It precedes margin22dp at 2131166558.
	 */
	public static final int margin20dp;
	public static final int margin22dp = 2131166558;
	public static final int margin240dp = 2131166559;
	public static final int margin25dp = 2131166560;
	public static final int margin26dp = 2131166561;
	public static final int margin28dp = 2131166562;
	/**
	 * Blank final, assigned 2131166563. Because d ranks above every digit, it comes after
	 * margin28dp (2131166562) and before margin30dp (2131166564).
	 */
	public static final int margin2dp;
	public static final int margin30dp = 2131166564;
	public static final int margin3dp = 2131166565;
	public static final int margin415dp = 2131166566;
	public static final int margin42dp = 2131166567;
	public static final int margin45dp = 2131166568;
	public static final int margin48dp = 2131166569;
	/**
	 * Blank final, assigned 2131166570, after margin48dp (2131166569) and before margin5dp
	 * (2131166571).
	 */
	public static final int margin4dp;
	public static final int margin5dp = 2131166571;
	public static final int margin6dp = 2131166572;
	public static final int margin70dp = 2131166573;
	public static final int margin8dp = 2131166574;
	public static final int margin9dp = 2131166575;
	/**
	 * margin_left7dp (2131166576) follows margin9dp (2131166575), because the underscore sorts
	 * after the digits. The next field, material_bottom_sheet_max_width, holds 2131166579. So
	 * 2131166577 and 2131166578 have no field.
	 */
	public static final int margin_left7dp = 2131166576;
	/**
	 * Starts 37 consecutive values, 2131166579 to 2131166615, ending at
	 * material_time_picker_minimum_screen_width. mcv_arrow_margin then continues at 2131166616
	 * with no skip.
	 */
	public static final int material_bottom_sheet_max_width = 2131166579;
	public static final int material_clock_display_height = 2131166580;
	public static final int material_clock_display_padding = 2131166581;
	public static final int material_clock_display_width = 2131166582;
	public static final int material_clock_face_margin_bottom = 2131166583;
	public static final int material_clock_face_margin_top = 2131166584;
	public static final int material_clock_hand_center_dot_radius = 2131166585;
	public static final int material_clock_hand_padding = 2131166586;
	public static final int material_clock_hand_stroke_width = 2131166587;
	public static final int material_clock_number_text_size = 2131166588;
	public static final int material_clock_period_toggle_height = 2131166589;
	public static final int material_clock_period_toggle_horizontal_gap = 2131166590;
	public static final int material_clock_period_toggle_vertical_gap = 2131166591;
	public static final int material_clock_period_toggle_width = 2131166592;
	public static final int material_clock_size = 2131166593;
	public static final int material_cursor_inset = 2131166594;
	public static final int material_cursor_width = 2131166595;
	public static final int material_divider_thickness = 2131166596;
	public static final int material_emphasis_disabled = 2131166597;
	public static final int material_emphasis_disabled_background = 2131166598;
	public static final int material_emphasis_high_type = 2131166599;
	public static final int material_emphasis_medium = 2131166600;
	public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166601;
	public static final int material_filled_edittext_font_1_3_padding_top = 2131166602;
	public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166603;
	public static final int material_filled_edittext_font_2_0_padding_top = 2131166604;
	public static final int material_font_1_3_box_collapsed_padding_top = 2131166605;
	public static final int material_font_2_0_box_collapsed_padding_top = 2131166606;
	public static final int material_helper_text_default_padding_top = 2131166607;
	public static final int material_helper_text_font_1_3_padding_horizontal = 2131166608;
	public static final int material_helper_text_font_1_3_padding_top = 2131166609;
	public static final int material_input_text_to_prefix_suffix_padding = 2131166610;
	public static final int material_textinput_default_width = 2131166611;
	public static final int material_textinput_max_width = 2131166612;
	public static final int material_textinput_min_width = 2131166613;
	public static final int material_time_picker_minimum_screen_height = 2131166614;
	public static final int material_time_picker_minimum_screen_width = 2131166615;
	public static final int mcv_arrow_margin = 2131166616;
	public static final int mcv_arrow_padding = 2131166617;
	/**
	 * The md_ names hold 32 consecutive values, 2131166618 to 2131166649. md_title_textsize, at
	 * 2131166649, is the last value before the widest stretch with no field in the class.
	 */
	public static final int md_action_corner_radius = 2131166618;
	public static final int md_bg_corner_radius = 2131166619;
	public static final int md_button_frame_vertical_padding = 2131166620;
	public static final int md_button_height = 2131166621;
	public static final int md_button_inset_horizontal = 2131166622;
	public static final int md_button_inset_vertical = 2131166623;
	public static final int md_button_min_width = 2131166624;
	public static final int md_button_padding_frame_side = 2131166625;
	public static final int md_button_padding_horizontal = 2131166626;
	public static final int md_button_padding_horizontal_internalexternal = 2131166627;
	public static final int md_button_padding_vertical = 2131166628;
	public static final int md_button_textpadding_horizontal = 2131166629;
	public static final int md_button_textsize = 2131166630;
	public static final int md_content_padding_bottom = 2131166631;
	public static final int md_content_padding_top = 2131166632;
	public static final int md_content_textsize = 2131166633;
	public static final int md_dialog_frame_margin = 2131166634;
	public static final int md_divider_height = 2131166635;
	public static final int md_icon_margin = 2131166636;
	public static final int md_icon_max_size = 2131166637;
	public static final int md_listitem_control_margin = 2131166638;
	public static final int md_listitem_height = 2131166639;
	public static final int md_listitem_margin_left = 2131166640;
	public static final int md_listitem_textsize = 2131166641;
	public static final int md_listitem_vertical_margin = 2131166642;
	public static final int md_listitem_vertical_margin_choice = 2131166643;
	public static final int md_neutral_button_margin = 2131166644;
	public static final int md_notitle_vertical_padding = 2131166645;
	public static final int md_simplelistitem_padding_top = 2131166646;
	public static final int md_title_frame_margin_bottom = 2131166647;
	public static final int md_title_frame_margin_bottom_less = 2131166648;
	public static final int md_title_textsize = 2131166649;
	/**
	 * After md_title_textsize at 2131166649, this field jumps to 2131166683. The 33 integers from
	 * 2131166650 to 2131166682 belong to no field here, the largest such stretch in the class.
	 * From here the 142 names up to the one ending in timer_progress_margin_start run unbroken to
	 * 2131166824.
	 */
	public static final int moe_debugger_button_height = 2131166683;
	public static final int moe_debugger_moengage_logo_size = 2131166684;
	public static final int moe_debugger_progress_bar_size = 2131166685;
	public static final int moe_debugger_section_item_spacing = 2131166686;
	public static final int moe_debugger_section_margin_bottom = 2131166687;
	public static final int moe_debugger_view_padding = 2131166688;
	/**
	 * These rich-push names sort by their full text. A name with a _layout_big suffix usually sits
	 * right after the same name without it; for example, moe_rich_push_action_button_text_size is
	 * 2131166693 and its _layout_big form is 2131166694.
	 */
	public static final int moe_rich_push_action_button_margin_right_layout_big = 2131166689;
	public static final int moe_rich_push_action_button_padding = 2131166690;
	public static final int moe_rich_push_action_button_padding_horizontal_layout_big = 2131166691;
	public static final int moe_rich_push_action_button_padding_vertical_layout_big = 2131166692;
	public static final int moe_rich_push_action_button_text_size = 2131166693;
	public static final int moe_rich_push_action_button_text_size_layout_big = 2131166694;
	public static final int moe_rich_push_app_header_text_size_layout_big = 2131166695;
	public static final int moe_rich_push_arrow_background_radius_layout_big = 2131166696;
	public static final int moe_rich_push_arrow_height = 2131166697;
	public static final int moe_rich_push_arrow_margin = 2131166698;
	public static final int moe_rich_push_arrow_padding_horizontal = 2131166699;
	public static final int moe_rich_push_arrow_padding_vertical = 2131166700;
	public static final int moe_rich_push_arrow_padding_vertical_small = 2131166701;
	public static final int moe_rich_push_arrow_width = 2131166702;
	public static final int moe_rich_push_banner_text_font_size = 2131166703;
	public static final int moe_rich_push_big_picture_image_height = 2131166704;
	public static final int moe_rich_push_big_picture_with_button_image_height = 2131166705;
	public static final int moe_rich_push_big_picture_with_button_image_height_layout_big = 2131166706;
	public static final int moe_rich_push_button_height = 2131166707;
	public static final int moe_rich_push_button_height_layout_big = 2131166708;
	public static final int moe_rich_push_chronometer_font_size = 2131166709;
	public static final int moe_rich_push_close_button_dimension = 2131166710;
	public static final int moe_rich_push_close_button_dimension_layout_big = 2131166711;
	public static final int moe_rich_push_close_button_margin_right_layout_big = 2131166712;
	public static final int moe_rich_push_close_button_padding = 2131166713;
	public static final int moe_rich_push_close_button_padding_layout_big = 2131166714;
	public static final int moe_rich_push_close_button_spacing = 2131166715;
	public static final int moe_rich_push_close_button_spacing_layout_big = 2131166716;
	public static final int moe_rich_push_collapsed_view_height = 2131166717;
	public static final int moe_rich_push_collapsed_view_margin_bottom_layout_big = 2131166718;
	public static final int moe_rich_push_content_margin_bottom_collapsed_layout_big = 2131166719;
	public static final int moe_rich_push_content_margin_bottom_expanded_layout_big = 2131166720;
	public static final int moe_rich_push_content_margin_end_layout_big = 2131166721;
	public static final int moe_rich_push_content_margin_start_layout_big = 2131166722;
	public static final int moe_rich_push_content_margin_top = 2131166723;
	public static final int moe_rich_push_decorated_style_action_button_height = 2131166724;
	public static final int moe_rich_push_decorated_style_carousel_controller_size = 2131166725;
	public static final int moe_rich_push_decorated_style_carousel_marker_margin = 2131166726;
	public static final int moe_rich_push_decorated_style_carousel_marker_margin_horizontal = 2131166727;
	public static final int moe_rich_push_decorated_style_carousel_marker_padding_bottom = 2131166728;
	public static final int moe_rich_push_decorated_style_carousel_marker_padding_horizontal = 2131166729;
	public static final int moe_rich_push_decorated_style_carousel_marker_padding_top = 2131166730;
	public static final int moe_rich_push_decorated_style_carousel_marker_size = 2131166731;
	public static final int moe_rich_push_decorated_style_chronometer_font_size = 2131166732;
	public static final int moe_rich_push_decorated_style_collapsed_large_icon_margin_start = 2131166733;
	public static final int moe_rich_push_decorated_style_collapsed_view_height = 2131166734;
	public static final int moe_rich_push_decorated_style_cta_font_size = 2131166735;
	public static final int moe_rich_push_decorated_style_expanded_cards_padding = 2131166736;
	public static final int moe_rich_push_decorated_style_expanded_cards_padding_bottom = 2131166737;
	public static final int moe_rich_push_decorated_style_expanded_image_height = 2131166738;
	public static final int moe_rich_push_decorated_style_expanded_image_height_without_cta = 2131166739;
	public static final int moe_rich_push_decorated_style_expanded_image_margin_top = 2131166740;
	public static final int moe_rich_push_decorated_style_expanded_large_icon_margin_start = 2131166741;
	public static final int moe_rich_push_decorated_style_expanded_title_message_space = 2131166742;
	public static final int moe_rich_push_decorated_style_image_banner_collapsed_image_height = 2131166743;
	public static final int moe_rich_push_decorated_style_image_banner_expanded_image_height = 2131166744;
	public static final int moe_rich_push_decorated_style_image_banner_expanded_text_margin_start = 2131166745;
	public static final int moe_rich_push_decorated_style_image_banner_expanded_view_height = 2131166746;
	public static final int moe_rich_push_decorated_style_image_banner_persistent_expanded_image_height = 2131166747;
	public static final int moe_rich_push_decorated_style_large_icon_size = 2131166748;
	public static final int moe_rich_push_decorated_style_message_font_size = 2131166749;
	public static final int moe_rich_push_decorated_style_progressbar_expanded_chronometer_margin_top = 2131166750;
	public static final int moe_rich_push_decorated_style_timer_collapsed_chronometer_margin_start = 2131166751;
	public static final int moe_rich_push_decorated_style_timer_expanded_chronometer_margin_start = 2131166752;
	public static final int moe_rich_push_decorated_style_timer_expanded_chronometer_margin_top = 2131166753;
	public static final int moe_rich_push_decorated_style_title_font_size = 2131166754;
	public static final int moe_rich_push_decorated_view_button_height_layout = 2131166755;
	public static final int moe_rich_push_decorated_view_collapsed_height = 2131166756;
	public static final int moe_rich_push_decorated_view_expanded_height = 2131166757;
	public static final int moe_rich_push_decorated_view_with_button_image_height_layout_big = 2131166758;
	public static final int moe_rich_push_decorated_view_without_button_image_height_layout_big = 2131166759;
	public static final int moe_rich_push_expand_indicator_bottom_margin = 2131166760;
	public static final int moe_rich_push_expand_indicator_height = 2131166761;
	public static final int moe_rich_push_expand_indicator_width = 2131166762;
	public static final int moe_rich_push_header_margin_bottom_layout_big = 2131166763;
	public static final int moe_rich_push_header_margin_top_layout_big = 2131166764;
	public static final int moe_rich_push_header_offset = 2131166765;
	public static final int moe_rich_push_header_separator_spacing_layout_big = 2131166766;
	public static final int moe_rich_push_header_separator_vertical_margin = 2131166767;
	public static final int moe_rich_push_header_text_separator_height_layout_big = 2131166768;
	public static final int moe_rich_push_header_text_separator_size = 2131166769;
	public static final int moe_rich_push_header_text_separator_width_layout_big = 2131166770;
	public static final int moe_rich_push_header_view_margin_end_layout_big = 2131166771;
	public static final int moe_rich_push_header_view_margin_start_layout_big = 2131166772;
	public static final int moe_rich_push_header_view_spacing = 2131166773;
	public static final int moe_rich_push_image_banner_horizontal_margin = 2131166774;
	public static final int moe_rich_push_image_banner_margin_bottom = 2131166775;
	public static final int moe_rich_push_image_banner_text_spacing = 2131166776;
	public static final int moe_rich_push_large_icon_dimension = 2131166777;
	public static final int moe_rich_push_large_icon_dimension_layout_big = 2131166778;
	public static final int moe_rich_push_large_icon_margin_bottom = 2131166779;
	public static final int moe_rich_push_large_icon_margin_left = 2131166780;
	public static final int moe_rich_push_large_icon_margin_left_layout_big = 2131166781;
	public static final int moe_rich_push_large_icon_margin_right = 2131166782;
	public static final int moe_rich_push_large_icon_margin_top_layout_big = 2131166783;
	public static final int moe_rich_push_margin_top_content_header = 2131166784;
	public static final int moe_rich_push_marker_background_radius = 2131166785;
	public static final int moe_rich_push_marker_background_radius_layout_big = 2131166786;
	public static final int moe_rich_push_marker_offset = 2131166787;
	public static final int moe_rich_push_marker_offset_layout_big = 2131166788;
	public static final int moe_rich_push_marker_padding_horizontal = 2131166789;
	public static final int moe_rich_push_marker_padding_horizontal_layout_big = 2131166790;
	public static final int moe_rich_push_marker_padding_vertical = 2131166791;
	public static final int moe_rich_push_marker_padding_vertical_layout_big = 2131166792;
	public static final int moe_rich_push_marker_size = 2131166793;
	public static final int moe_rich_push_marker_size_layout_big = 2131166794;
	public static final int moe_rich_push_marker_vertical_margin = 2131166795;
	public static final int moe_rich_push_marker_vertical_margin_layout_big = 2131166796;
	public static final int moe_rich_push_message_font_size = 2131166797;
	public static final int moe_rich_push_message_font_size_layout_big = 2131166798;
	public static final int moe_rich_push_small_decorated_style_chronometer_font_size = 2131166799;
	public static final int moe_rich_push_small_decorated_style_collapsed_large_icon_margin_start = 2131166800;
	public static final int moe_rich_push_small_decorated_style_collapsed_timer_progress_vertical_padding = 2131166801;
	public static final int moe_rich_push_small_decorated_style_collapsed_view_height = 2131166802;
	public static final int moe_rich_push_small_decorated_style_large_icon_size = 2131166803;
	public static final int moe_rich_push_small_decorated_style_message_font_size = 2131166804;
	public static final int moe_rich_push_small_decorated_style_title_font_size = 2131166805;
	public static final int moe_rich_push_small_icon_height_layout_big = 2131166806;
	public static final int moe_rich_push_small_icon_margin_end_layout_big = 2131166807;
	public static final int moe_rich_push_small_icon_width_layout_big = 2131166808;
	public static final int moe_rich_push_small_layout_without_permission_timer_progress_vertical_padding = 2131166809;
	public static final int moe_rich_push_summary_font_size = 2131166810;
	public static final int moe_rich_push_text_area_margin_top = 2131166811;
	public static final int moe_rich_push_timer_chronometer_top = 2131166812;
	public static final int moe_rich_push_timer_content_holder_margin_end = 2131166813;
	public static final int moe_rich_push_timer_image_margin_top = 2131166814;
	public static final int moe_rich_push_timer_margin_start = 2131166815;
	public static final int moe_rich_push_timer_margin_top = 2131166816;
	public static final int moe_rich_push_timer_with_progress_bar_progressbar_height = 2131166817;
	public static final int moe_rich_push_timer_with_progress_bar_progressbar_margin_top = 2131166818;
	public static final int moe_rich_push_title_font_size = 2131166819;
	public static final int moe_rich_push_title_font_size_layout_big = 2131166820;
	public static final int moe_rich_push_without_permission_timer_progress_collapsed_vertical_padding = 2131166821;
	public static final int moe_rich_push_without_permission_timer_progress_image_height_with_cta = 2131166822;
	public static final int moe_rich_push_without_permission_timer_progress_image_height_without_cta = 2131166823;
	public static final int moe_rich_push_without_permission_timer_progress_margin_start = 2131166824;
	/**
	 * Starts 198 consecutive values, 2131166825 to 2131167022, covering every mtrl_ name through
	 * mtrl_transition_shared_axis_slide_distance.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 2131166825;
	public static final int mtrl_alert_dialog_background_inset_end = 2131166826;
	public static final int mtrl_alert_dialog_background_inset_start = 2131166827;
	public static final int mtrl_alert_dialog_background_inset_top = 2131166828;
	public static final int mtrl_alert_dialog_picker_background_inset = 2131166829;
	public static final int mtrl_badge_horizontal_edge_offset = 2131166830;
	public static final int mtrl_badge_long_text_horizontal_padding = 2131166831;
	public static final int mtrl_badge_size = 2131166832;
	public static final int mtrl_badge_text_horizontal_edge_offset = 2131166833;
	public static final int mtrl_badge_text_size = 2131166834;
	public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166835;
	public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166836;
	public static final int mtrl_badge_with_text_size = 2131166837;
	/**
	 * mtrl_bottomappbar_fabOffsetEndMode (2131166838) comes before
	 * mtrl_bottomappbar_fab_bottom_margin (2131166839). After "fab", the capital O sorts before
	 * the underscore. A case-blind sort would reverse them, which is why the order here cannot be
	 * rebuilt by comparing names without regard to case.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166838;
	public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166839;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166840;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166841;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166842;
	public static final int mtrl_bottomappbar_height = 2131166843;
	public static final int mtrl_btn_corner_radius = 2131166844;
	public static final int mtrl_btn_dialog_btn_min_width = 2131166845;
	public static final int mtrl_btn_disabled_elevation = 2131166846;
	public static final int mtrl_btn_disabled_z = 2131166847;
	public static final int mtrl_btn_elevation = 2131166848;
	public static final int mtrl_btn_focused_z = 2131166849;
	public static final int mtrl_btn_hovered_z = 2131166850;
	public static final int mtrl_btn_icon_btn_padding_left = 2131166851;
	public static final int mtrl_btn_icon_padding = 2131166852;
	public static final int mtrl_btn_inset = 2131166853;
	public static final int mtrl_btn_letter_spacing = 2131166854;
	public static final int mtrl_btn_max_width = 2131166855;
	public static final int mtrl_btn_padding_bottom = 2131166856;
	public static final int mtrl_btn_padding_left = 2131166857;
	public static final int mtrl_btn_padding_right = 2131166858;
	public static final int mtrl_btn_padding_top = 2131166859;
	public static final int mtrl_btn_pressed_z = 2131166860;
	public static final int mtrl_btn_snackbar_margin_horizontal = 2131166861;
	public static final int mtrl_btn_stroke_size = 2131166862;
	public static final int mtrl_btn_text_btn_icon_padding = 2131166863;
	public static final int mtrl_btn_text_btn_padding_left = 2131166864;
	public static final int mtrl_btn_text_btn_padding_right = 2131166865;
	public static final int mtrl_btn_text_size = 2131166866;
	public static final int mtrl_btn_z = 2131166867;
	/**
	 * The mtrl_calendar_ fields are ordered by their full text, so mtrl_calendar_day_corner
	 * (2131166873) precedes mtrl_calendar_day_height (2131166874), and
	 * mtrl_calendar_days_of_week_height (2131166879) comes after every mtrl_calendar_day_ name.
	 * That is because, after "mtrl_calendar_day", the letter s sorts after the underscore.
	 */
	public static final int mtrl_calendar_action_confirm_button_min_width = 2131166868;
	public static final int mtrl_calendar_action_height = 2131166869;
	public static final int mtrl_calendar_action_padding = 2131166870;
	public static final int mtrl_calendar_bottom_padding = 2131166871;
	public static final int mtrl_calendar_content_padding = 2131166872;
	public static final int mtrl_calendar_day_corner = 2131166873;
	public static final int mtrl_calendar_day_height = 2131166874;
	public static final int mtrl_calendar_day_horizontal_padding = 2131166875;
	public static final int mtrl_calendar_day_today_stroke = 2131166876;
	public static final int mtrl_calendar_day_vertical_padding = 2131166877;
	public static final int mtrl_calendar_day_width = 2131166878;
	public static final int mtrl_calendar_days_of_week_height = 2131166879;
	public static final int mtrl_calendar_dialog_background_inset = 2131166880;
	public static final int mtrl_calendar_header_content_padding = 2131166881;
	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166882;
	public static final int mtrl_calendar_header_divider_thickness = 2131166883;
	public static final int mtrl_calendar_header_height = 2131166884;
	public static final int mtrl_calendar_header_height_fullscreen = 2131166885;
	public static final int mtrl_calendar_header_selection_line_height = 2131166886;
	public static final int mtrl_calendar_header_text_padding = 2131166887;
	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166888;
	public static final int mtrl_calendar_header_toggle_margin_top = 2131166889;
	public static final int mtrl_calendar_landscape_header_width = 2131166890;
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166891;
	public static final int mtrl_calendar_month_horizontal_padding = 2131166892;
	public static final int mtrl_calendar_month_vertical_padding = 2131166893;
	public static final int mtrl_calendar_navigation_bottom_padding = 2131166894;
	public static final int mtrl_calendar_navigation_height = 2131166895;
	public static final int mtrl_calendar_navigation_top_padding = 2131166896;
	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166897;
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166898;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166899;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166900;
	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166901;
	public static final int mtrl_calendar_text_input_padding_top = 2131166902;
	public static final int mtrl_calendar_title_baseline_to_top = 2131166903;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166904;
	public static final int mtrl_calendar_year_corner = 2131166905;
	public static final int mtrl_calendar_year_height = 2131166906;
	public static final int mtrl_calendar_year_horizontal_padding = 2131166907;
	public static final int mtrl_calendar_year_vertical_padding = 2131166908;
	public static final int mtrl_calendar_year_width = 2131166909;
	public static final int mtrl_card_checked_icon_margin = 2131166910;
	public static final int mtrl_card_checked_icon_size = 2131166911;
	public static final int mtrl_card_corner_radius = 2131166912;
	public static final int mtrl_card_dragged_z = 2131166913;
	public static final int mtrl_card_elevation = 2131166914;
	public static final int mtrl_card_spacing = 2131166915;
	public static final int mtrl_chip_pressed_translation_z = 2131166916;
	public static final int mtrl_chip_text_size = 2131166917;
	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166918;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166919;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166920;
	public static final int mtrl_extended_fab_bottom_padding = 2131166921;
	public static final int mtrl_extended_fab_disabled_elevation = 2131166922;
	public static final int mtrl_extended_fab_disabled_translation_z = 2131166923;
	public static final int mtrl_extended_fab_elevation = 2131166924;
	public static final int mtrl_extended_fab_end_padding = 2131166925;
	public static final int mtrl_extended_fab_end_padding_icon = 2131166926;
	public static final int mtrl_extended_fab_icon_size = 2131166927;
	public static final int mtrl_extended_fab_icon_text_spacing = 2131166928;
	public static final int mtrl_extended_fab_min_height = 2131166929;
	public static final int mtrl_extended_fab_min_width = 2131166930;
	public static final int mtrl_extended_fab_start_padding = 2131166931;
	public static final int mtrl_extended_fab_start_padding_icon = 2131166932;
	public static final int mtrl_extended_fab_top_padding = 2131166933;
	public static final int mtrl_extended_fab_translation_z_base = 2131166934;
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166935;
	public static final int mtrl_extended_fab_translation_z_pressed = 2131166936;
	public static final int mtrl_fab_elevation = 2131166937;
	public static final int mtrl_fab_min_touch_target = 2131166938;
	public static final int mtrl_fab_translation_z_hovered_focused = 2131166939;
	public static final int mtrl_fab_translation_z_pressed = 2131166940;
	/**
	 * The high and low ripple alpha fields come in sets of four, ordered default, focused,
	 * hovered, pressed by their first letters. The high set holds 2131166941 to 2131166944, and
	 * the low set follows at 2131166945 to 2131166948.
	 */
	public static final int mtrl_high_ripple_default_alpha = 2131166941;
	public static final int mtrl_high_ripple_focused_alpha = 2131166942;
	public static final int mtrl_high_ripple_hovered_alpha = 2131166943;
	public static final int mtrl_high_ripple_pressed_alpha = 2131166944;
	public static final int mtrl_low_ripple_default_alpha = 2131166945;
	public static final int mtrl_low_ripple_focused_alpha = 2131166946;
	public static final int mtrl_low_ripple_hovered_alpha = 2131166947;
	public static final int mtrl_low_ripple_pressed_alpha = 2131166948;
	public static final int mtrl_min_touch_target_size = 2131166949;
	public static final int mtrl_navigation_bar_item_default_icon_size = 2131166950;
	public static final int mtrl_navigation_bar_item_default_margin = 2131166951;
	public static final int mtrl_navigation_elevation = 2131166952;
	public static final int mtrl_navigation_item_horizontal_padding = 2131166953;
	public static final int mtrl_navigation_item_icon_padding = 2131166954;
	public static final int mtrl_navigation_item_icon_size = 2131166955;
	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166956;
	public static final int mtrl_navigation_item_shape_vertical_margin = 2131166957;
	public static final int mtrl_navigation_rail_active_text_size = 2131166958;
	public static final int mtrl_navigation_rail_compact_width = 2131166959;
	public static final int mtrl_navigation_rail_default_width = 2131166960;
	public static final int mtrl_navigation_rail_elevation = 2131166961;
	public static final int mtrl_navigation_rail_icon_margin = 2131166962;
	public static final int mtrl_navigation_rail_icon_size = 2131166963;
	public static final int mtrl_navigation_rail_margin = 2131166964;
	public static final int mtrl_navigation_rail_text_bottom_margin = 2131166965;
	public static final int mtrl_navigation_rail_text_size = 2131166966;
	public static final int mtrl_progress_circular_inset = 2131166967;
	public static final int mtrl_progress_circular_inset_extra_small = 2131166968;
	public static final int mtrl_progress_circular_inset_medium = 2131166969;
	public static final int mtrl_progress_circular_inset_small = 2131166970;
	public static final int mtrl_progress_circular_radius = 2131166971;
	public static final int mtrl_progress_circular_size = 2131166972;
	public static final int mtrl_progress_circular_size_extra_small = 2131166973;
	public static final int mtrl_progress_circular_size_medium = 2131166974;
	public static final int mtrl_progress_circular_size_small = 2131166975;
	public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166976;
	public static final int mtrl_progress_circular_track_thickness_medium = 2131166977;
	public static final int mtrl_progress_circular_track_thickness_small = 2131166978;
	public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166979;
	public static final int mtrl_progress_track_thickness = 2131166980;
	public static final int mtrl_shape_corner_size_large_component = 2131166981;
	public static final int mtrl_shape_corner_size_medium_component = 2131166982;
	public static final int mtrl_shape_corner_size_small_component = 2131166983;
	public static final int mtrl_slider_halo_radius = 2131166984;
	public static final int mtrl_slider_label_padding = 2131166985;
	public static final int mtrl_slider_label_radius = 2131166986;
	public static final int mtrl_slider_label_square_side = 2131166987;
	public static final int mtrl_slider_thumb_elevation = 2131166988;
	public static final int mtrl_slider_thumb_radius = 2131166989;
	public static final int mtrl_slider_tick_min_spacing = 2131166990;
	public static final int mtrl_slider_tick_radius = 2131166991;
	public static final int mtrl_slider_track_height = 2131166992;
	public static final int mtrl_slider_track_side_padding = 2131166993;
	public static final int mtrl_slider_widget_height = 2131166994;
	public static final int mtrl_snackbar_action_text_color_alpha = 2131166995;
	public static final int mtrl_snackbar_background_corner_radius = 2131166996;
	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166997;
	public static final int mtrl_snackbar_margin = 2131166998;
	public static final int mtrl_snackbar_message_margin_horizontal = 2131166999;
	public static final int mtrl_snackbar_padding_horizontal = 2131167000;
	public static final int mtrl_switch_text_padding = 2131167001;
	public static final int mtrl_switch_thumb_elevation = 2131167002;
	public static final int mtrl_switch_thumb_icon_size = 2131167003;
	public static final int mtrl_switch_thumb_size = 2131167004;
	public static final int mtrl_switch_track_height = 2131167005;
	public static final int mtrl_switch_track_width = 2131167006;
	public static final int mtrl_textinput_box_corner_radius_medium = 2131167007;
	public static final int mtrl_textinput_box_corner_radius_small = 2131167008;
	public static final int mtrl_textinput_box_label_cutout_padding = 2131167009;
	public static final int mtrl_textinput_box_stroke_width_default = 2131167010;
	public static final int mtrl_textinput_box_stroke_width_focused = 2131167011;
	public static final int mtrl_textinput_counter_margin_start = 2131167012;
	public static final int mtrl_textinput_end_icon_margin_start = 2131167013;
	public static final int mtrl_textinput_outline_box_expanded_padding = 2131167014;
	public static final int mtrl_textinput_start_icon_margin_end = 2131167015;
	public static final int mtrl_toolbar_default_height = 2131167016;
	public static final int mtrl_tooltip_arrowSize = 2131167017;
	public static final int mtrl_tooltip_cornerSize = 2131167018;
	public static final int mtrl_tooltip_minHeight = 2131167019;
	public static final int mtrl_tooltip_minWidth = 2131167020;
	public static final int mtrl_tooltip_padding = 2131167021;
	public static final int mtrl_transition_shared_axis_slide_distance = 2131167022;
	/**
	 * The 15 notification_ fields hold 2131167023 to 2131167037 consecutively. The integer after
	 * the last of them, 2131167038, belongs to no field.
	 */
	public static final int notification_action_icon_size = 2131167023;
	public static final int notification_action_text_size = 2131167024;
	public static final int notification_big_circle_margin = 2131167025;
	public static final int notification_content_margin_start = 2131167026;
	public static final int notification_large_icon_height = 2131167027;
	public static final int notification_large_icon_width = 2131167028;
	public static final int notification_main_column_padding_top = 2131167029;
	public static final int notification_media_narrow_margin = 2131167030;
	public static final int notification_right_icon_size = 2131167031;
	public static final int notification_right_side_padding_top = 2131167032;
	public static final int notification_small_icon_background_padding = 2131167033;
	public static final int notification_small_icon_size_as_large = 2131167034;
	public static final int notification_subtext_size = 2131167035;
	public static final int notification_top_pad = 2131167036;
	public static final int notification_top_pad_large_text = 2131167037;
	/**
	 * The first of four consecutive blank finals, all assigned in the static block. They take
	 * 2131167039 to 2131167042, in declaration order, which is also name order: cursor_width,
	 * item_line_width, item_size, item_spacing.
	 */
	public static final int otp_view_cursor_width;
	public static final int otp_view_item_line_width;
	public static final int otp_view_item_size;
	public static final int otp_view_item_spacing;
	/**
	 * padding15dp (2131167043) follows the last otp field directly and comes before padding_10dp,
	 * since a digit sorts before the underscore.
	 */
	public static final int padding15dp = 2131167043;
	public static final int padding_10dp = 2131167044;
	public static final int padding_12dp = 2131167045;
	public static final int padding_18dp = 2131167046;
	public static final int padding_20dp = 2131167047;
	public static final int padding_24dp = 2131167048;
	/**
	 * padding_24dp holds 2131167048 and this field 2131167056. The seven integers 2131167049 to
	 * 2131167055 have no field here.
	 */
	public static final int progress_video_line_height = 2131167056;
	public static final int reactions_item_margin = 2131167057;
	public static final int reactions_item_size = 2131167058;
	/**
	 * Three consecutive blank finals, reactions_text_horizontal_padding, reactions_text_size and
	 * reactions_text_vertical_padding. They are assigned 2131167059, 2131167060 and 2131167061,
	 * right after reactions_item_size at 2131167058.
	 */
	public static final int reactions_text_horizontal_padding;
	public static final int reactions_text_size;
	public static final int reactions_text_vertical_padding;
	/**
	 * The last reactions field ends at 2131167061 and this one holds 2131167064, so 2131167062 and
	 * 2131167063 are skipped. The six fields from here to spb_default_stroke_width are
	 * consecutive, up to 2131167069.
	 */
	public static final int si_default_radius_max = 2131167064;
	public static final int si_default_radius_min = 2131167065;
	public static final int si_default_text_size = 2131167066;
	public static final int slide_menu_width280dp = 2131167067;
	public static final int spb_default_stroke_separator_length = 2131167068;
	public static final int spb_default_stroke_width = 2131167069;
	/**
	 * Two blank finals, given 2131167077 and 2131167078. The comm variant sorts first because c
	 * comes before m. The seven integers 2131167070 to 2131167076, after spb_default_stroke_width,
	 * have no field.
	 */
	public static final int staggered_rv_comm_margin_item;
	public static final int staggered_rv_margin_item;
	/**
	 * sticker_dimension (2131167079) and tabs_height (2131167080) follow the staggered pair
	 * directly, with nothing skipped.
	 */
	public static final int sticker_dimension = 2131167079;
	public static final int tabs_height = 2131167080;
	public static final int text_20sp = 2131167081;
	/**
	 * text_20sp holds 2131167081 and text_v10sp 2131167083, so 2131167082 is skipped. text_20sp
	 * sorts first because the digit 2 comes before the letter v.
	 */
	public static final int text_v10sp = 2131167083;
	public static final int text_v12sp = 2131167084;
	public static final int text_v13sp = 2131167085;
	public static final int text_v14sp = 2131167086;
	public static final int text_v15sp = 2131167087;
	public static final int text_v16sp = 2131167088;
	/**
	 * Blank final, assigned 2131167089, between text_v16sp (2131167088) and text_v22sp
	 * (2131167090).
	 */
	public static final int text_v18sp;
	public static final int text_v22sp = 2131167090;
	public static final int text_v7sp = 2131167091;
	public static final int text_v8sp = 2131167092;
	/**
	 * The textsiz names precede the textsze names, since, after "texts", the letter i sorts before
	 * z. The whole group runs consecutively from 2131167093.
	 */
	public static final int textsiz10sp = 2131167093;
	public static final int textsiz11sp = 2131167094;
	public static final int textsiz12sp = 2131167095;
	public static final int textsizcircle = 2131167096;
	public static final int textsze11sp = 2131167097;
	public static final int textsze13sp = 2131167098;
	/**
	 * Blank final, assigned 2131167099, between textsze13sp (2131167098) and title4 (2131167100).
	 */
	public static final int textsze14sp;
	public static final int title4 = 2131167100;
	public static final int tooltip_corner_radius = 2131167101;
	public static final int tooltip_horizontal_padding = 2131167102;
	public static final int tooltip_margin = 2131167103;
	public static final int tooltip_precise_anchor_extra_offset = 2131167104;
	public static final int tooltip_precise_anchor_threshold = 2131167105;
	public static final int tooltip_vertical_padding = 2131167106;
	public static final int tooltip_y_offset_non_touch = 2131167107;
	public static final int tooltip_y_offset_touch = 2131167108;
	/**
	 * Starts 39 consecutive values, 2131167109 to 2131167147, for the ucrop_ names. ucrop_18sdp,
	 * ucrop_20sdp, ucrop_29sdp and ucrop_40sdp are different constants from _18sdp, _20sdp, _28sdp
	 * and _40sdp. For example, ucrop_18sdp is 2131167109 while _18sdp is 2131165282.
	 */
	public static final int ucrop_18sdp = 2131167109;
	public static final int ucrop_20sdp = 2131167110;
	public static final int ucrop_29sdp = 2131167111;
	public static final int ucrop_40sdp = 2131167112;
	public static final int ucrop_body1 = 2131167113;
	public static final int ucrop_body1_1 = 2131167114;
	public static final int ucrop_body2 = 2131167115;
	public static final int ucrop_body2_1 = 2131167116;
	public static final int ucrop_body3 = 2131167117;
	public static final int ucrop_body3_2 = 2131167118;
	public static final int ucrop_body3_3 = 2131167119;
	public static final int ucrop_caption1 = 2131167120;
	public static final int ucrop_caption2 = 2131167121;
	public static final int ucrop_caption3 = 2131167122;
	public static final int ucrop_default_crop_frame_stoke_width = 2131167123;
	public static final int ucrop_default_crop_grid_stoke_width = 2131167124;
	public static final int ucrop_default_crop_rect_corner_touch_area_line_length = 2131167125;
	public static final int ucrop_default_crop_rect_corner_touch_threshold = 2131167126;
	public static final int ucrop_default_crop_rect_min_size = 2131167127;
	public static final int ucrop_dimen15dp = 2131167128;
	public static final int ucrop_dimen5dp = 2131167129;
	public static final int ucrop_display1 = 2131167130;
	public static final int ucrop_heading1 = 2131167131;
	public static final int ucrop_headline = 2131167132;
	public static final int ucrop_height_crop_aspect_ratio_text = 2131167133;
	public static final int ucrop_height_divider_shadow = 2131167134;
	public static final int ucrop_height_horizontal_wheel_progress_line = 2131167135;
	public static final int ucrop_height_wrapper_controls = 2131167136;
	public static final int ucrop_margin3dp = 2131167137;
	public static final int ucrop_margin5dp = 2131167138;
	public static final int ucrop_margin_horizontal_wheel_progress_line = 2131167139;
	public static final int ucrop_margit_top_widget_text = 2131167140;
	public static final int ucrop_padding_crop_frame = 2131167141;
	public static final int ucrop_size_dot_scale_text_view = 2131167142;
	public static final int ucrop_size_wrapper_rotate_button = 2131167143;
	public static final int ucrop_text_size_widget_text = 2131167144;
	public static final int ucrop_textsiz12sp = 2131167145;
	public static final int ucrop_title4 = 2131167146;
	public static final int ucrop_width_horizontal_wheel_progress_line = 2131167147;
	public static final int width_title = 2131167148;
	/**
	 * Holds 2131167149, the largest value in the class, and still 16316498 below Integer.MAX_VALUE
	 * (2147483647). Counting from 2131165184, the range spans 1966 integers, 61 of which belong to
	 * no field. That matches the 1905 fields declared.
	 */
	public static final int width_view_reaction = 2131167149;

	static {
		// Runs once, when DimenIds is initialized, which is triggered the first time other code
		// reads one of these blank finals. Java requires every blank static final to be assigned
		// exactly once here. Leaving any of the 24 unassigned, or assigning one twice, stops the
		// class from compiling. The order inside the block has no effect, because nothing here
		// reads these fields.
		_15sdp = 2131165249;
		_18sdp = 2131165282;
		_20sdp = 2131165305;
		_28sdp = 2131165393;
		_75sdp = 2131165756;
		_80sdp = 2131165762;
		_88sdp = 2131165770;
		_8sdp = 2131165772;
		// The five margin blank finals get 2131166542, 2131166548, 2131166557, 2131166563 and
		// 2131166570. Each is exactly one above the compile-time constant declared just before it.
		// Changing one of these numbers without changing its neighbours would break the rule that
		// values rise in name order.
		margin10dp = 2131166542;
		margin14dp = 2131166548;
		margin20dp = 2131166557;
		margin2dp = 2131166563;
		margin4dp = 2131166570;
		// These four values, 2131167039 to 2131167042, fill the run between
		// notification_top_pad_large_text (2131167037) and padding15dp (2131167043). 2131167038 is
		// still left without a field.
		otp_view_cursor_width = 2131167039;
		otp_view_item_line_width = 2131167040;
		otp_view_item_size = 2131167041;
		otp_view_item_spacing = 2131167042;
		// These three values, 2131167059 to 2131167061, continue one step at a time from
		// reactions_item_size (2131167058). The first value after them that has a field is
		// si_default_radius_max at 2131167064.
		reactions_text_horizontal_padding = 2131167059;
		reactions_text_size = 2131167060;
		reactions_text_vertical_padding = 2131167061;
		// These two values, 2131167077 and 2131167078, sit between the skipped stretch that ends
		// at 2131167076 and sticker_dimension at 2131167079.
		staggered_rv_comm_margin_item = 2131167077;
		staggered_rv_margin_item = 2131167078;
		// 2131167089 is the one integer between text_v16sp and text_v22sp.
		text_v18sp = 2131167089;
		// 2131167099 is the last assignment in the block. It falls between textsze13sp
		// (2131167098) and title4 (2131167100), completing the 24 blank finals.
		textsze14sp = 2131167099;
	}
}
