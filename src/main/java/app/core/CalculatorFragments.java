/*
 * Maps a numeric calculator id to what is shown for it. createFragment builds the calculation
 * screen, createAdvertisedFragment builds the info screen with optional partner branding, and
 * getPageTitle chooses between two page-title strings. The three methods switch on the same id
 * values independently, so an id added to one switch is not picked up by the others. Ids that
 * createFragment does not list give an empty Fragment rather than an error. No state is kept
 * between calls, so the methods can be called in any order.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ru.torlenia.R;
import ru.torlenia.fragments.CalculatorInfoFragment;
import ru.torlenia.models.calc.CalculatorAdvertisementData;
import ru.torlenia.models.calc.CalculatorData;

import calculators.CpisFragment;
import calculators.CovidCriticalStageFragment;
import calculators.EcogFragment;
import calculators.LamsFragment;
import calculators.MorseFallScaleFragment;
import calculators.PpiFragment;
import calculators.AbiFragment;
import calculators.PossumFragment;
import calculators.RorschachFragment;
import calculators.CramsScaleFragment;
import calculators.ArthritisCalculator;
import calculators.FraminghamRiskFragment;
import calculators.GraceScaleCalculator;
import calculators.LdlFragment;
import calculators.PpsFragment;
import calculators.ProcamRiskFragment;
import calculators.RsbiFragment;
import calculators.VphSsCalculator;
import calculators.CorrectedCalciumCalculator;
import calculators.EffectiveDoseCalculator;
import calculators.FunctionalIndependenceCalculator;
import calculators.HasBledCalculator;
import calculators.LazarusCopingCalculator;
import calculators.ProstateVolumeCalculator;
import calculators.RuffierIndexFragment;
import calculators.SofaFragment;
import calculators.CalciumCreatinineRatioFragment;
import calculators.AbsoluteWbcFragment;
import calculators.GbsFragment;
import calculators.HeartScoreFragment;
import calculators.LeeIndexFragment;
import calculators.SeverityClassificationFragment;
import calculators.Abcd2Fragment;
import calculators.PusajoFragment;
import calculators.SamamaFragment;
import calculators.StemiFragment;
import calculators.VphSgFragment;
import calculators.CalvertDoseFragment;
import calculators.EsrsFragment;
import calculators.HemorrhageScaleFragment;
import calculators.LeftVentricularMassFragment;
import calculators.PaduaFragment;
import calculators.Abcd3IFragment;
import calculators.QtcFragment;
import calculators.SameFragment;
import calculators.VphCalcFragment;
import calculators.CandidaScoreFragment;
import calculators.HoehnYahrFragment;
import calculators.LilleFragment;
import calculators.News2Fragment;
import calculators.PainadFragment;
import calculators.QuickSofaFragment;
import calculators.SteroidConversionFragment;
import calculators.HeartContusionFragment;
import calculators.EuroScoreFragment;
import calculators.HoehnYahrFragment2;
import calculators.PaO2FiO2RatioFragment;
import calculators.QuickiFragment;
import calculators.TimiFragment;
import calculators.LungContusionFragment;
import calculators.CapriniScaleFragment;
import calculators.StationaryBleedingRiskFragment;
import calculators.EvansBurnFragment;
import calculators.HomaIrFragment;
import calculators.LisScoreFragment;
import calculators.NafldFragment;
import calculators.ParklandFragment;
import calculators.RamsayScaleFragment;
import calculators.VteoRiskFragment;
import calculators.BeckDepressionFragment;
import calculators.InsulinResistanceFragment;
import calculators.EwsFragment;
import calculators.HrsdFragment;
import calculators.MhoapFragment;
import calculators.NajburgStockmanFragment;
import calculators.RassFragment;
import calculators.SapsTwoFragment;
import calculators.TerafluCalcFragment;
import calculators.ProbabilityScoreFragment;
import calculators.CattellSurveyCalc;
import calculators.CurbScaleCalc;
import calculators.CisplatinCalc;
import calculators.HubeiCovidIndexFragment;
import calculators.NeonatalPainFragment;
import calculators.SchwabFragment;
import calculators.TestosteroneFragment;
import calculators.WestleyFragment;
import calculators.BasdaiFragment;
import calculators.BenChildFragment;
import calculators.RabiesVaccinationCalc;
import calculators.TimiRiskScoreCalc;
import calculators.WintersFormulaCalc;
import calculators.BidwayTestCalc;
import calculators.CdaiCalc;
import calculators.FeedingCalc;
import calculators.GedeonCalcFragment;
import calculators.HuntHessCalc;
import calculators.SofaCalcFragment;
import calculators.NestleCalcFragment;
import calculators.Score2CalcFragment;
import calculators.TransferrinSaturationCalcFragment;
import calculators.ZungAnxietyCalcFragment;
import calculators.CeapCalculator;
import calculators.DaptCalculator;
import calculators.FerrimanGallweyCalculator;
import calculators.GenevaCalculator;
import calculators.HydroBalanceCalculator;
import calculators.MpiCalculator;
import calculators.NihssFragment;
import calculators.RankinScaleFragment;
import calculators.SledaiFragment;
import calculators.ZungDepressionFragment;
import calculators.CeapFragment;
import calculators.Das28Fragment;
import calculators.FibrosisFragment;
import calculators.GerdqFragment;
import calculators.Mpm2Fragment;
import calculators.NitrogenBalanceFragment;
import calculators.PasiFragment;
import calculators.PregnancyDateFragment;
import calculators.CkdEpiFragment;
import calculators.IgfFragment;
import calculators.StoolScoreFragment;
import calculators.PercentSolutionFragment;
import calculators.RansonFragment;
import calculators.SensodyneFragment;
import calculators.TraumaSeverityFragment;
import calculators.BishopScoreFragment;
import calculators.CockcroftGaultFragment;
import calculators.GestationalAgeFragment;
import calculators.IiefFragment;
import calculators.LevelScaleFragment;
import calculators.NortonScaleFragment;
import calculators.PercentMilligramsFragment;
import calculators.RecistFragment;
import calculators.ShockScoreFragment;
import calculators.TvpScaleFragment;
import calculators.BodySurfaceFragment;
import calculators.IncapacityCertificateFragment;
import calculators.DccmFragment;
import calculators.MdrdFiltrationFragment;
import calculators.GestosisScaleFragment;
import calculators.IpssFragment;
import calculators.MaddreyFragment;
import calculators.VolchankaFragment;
import calculators.SilvermanFragment;
import calculators.TurcottePughFragment;
import calculators.DentalAnestheticFragment;
import calculators.PetrussaScoreFragment;
import calculators.RenalNephrometryFragment;
import calculators.ConcentrationConverterFragment;
import calculators.CinRiskScoreFragment;
import calculators.DetskyScoreFragment;
import calculators.GlasgowScoreFragment;
import calculators.OgttInsulinResistanceFragment;
import calculators.NssScoreFragment;
import calculators.PhlebitisScoreFragment;
import calculators.ReticularIndexFragment;
import calculators.UreaCreatinineCalc;
import calculators.CiwaScaleCalc;
import calculators.DicScoreCalc;
import calculators.FindriscCalc;
import calculators.GmfcsScaleCalc;
import calculators.InfusionRateCalc;
import calculators.IsaacScoreCalc;
import calculators.NyhaClassCalculator;
import calculators.SirsCalculator;
import calculators.VdiCalculator;
import calculators.DicScoreCalculator;
import calculators.FinneganCalculator;
import calculators.GokeCalculator;
import calculators.InjurySeverityCalculator;
import calculators.MeanArterialPressureCalculator;
import calculators.UnitConversionCalculator;
import calculators.RevisedTraumaScoreFragment;
import calculators.SliccAcrFragment;
import calculators.VasFragment;
import calculators.ClearanceFragment;
import calculators.DownesFragment;
import calculators.FlaccFragment;
import calculators.GoldmanFragment;
import calculators.KarnofskyFragment;
import calculators.OgttFragment;
import calculators.ApgarFragment;
import calculators.RifleFragment;
import calculators.VascFragment;
import calculators.DehydrationScoreFragment;
import calculators.DrugDripFragment;
import calculators.ComaScaleFragment;
import calculators.GraceScoreFragment;
import calculators.KdigoStageFragment;
import calculators.OsmolarityFragment;
import calculators.RitisRatioFragment;
import calculators.SmartCopFragment;
import calculators.VolumeDoublingTimeFragment;
import calculators.ClockDrawingFragment;
import calculators.DukeCriteriaFragment;
import calculators.KerdoFragment;
import calculators.MeldFragment;
import calculators.PariFragment;
import calculators.PolisorbFragment;
import calculators.RivermeadScale;
import calculators.CopdAtScale;
import calculators.DukeTreadmillScale;
import calculators.NatriumExcretionFragment;
import calculators.KillipScale;
import calculators.MmseScale;
import calculators.PesiScale;
import calculators.PortScale;
import calculators.RockallScoreCalculator;
import calculators.VphEhCalculator;
import calculators.CovidClassCalculator;
import calculators.EckardtScoreCalculator;
import calculators.FetalStateCalculator;
import calculators.MooreBloodLossCalculator;
import calculators.SodiumCorrectionCalculator;
import calculators.BodyMassIndexFragment;
import calculators.IdealMassFragment;
import calculators.AccAhaRiskFragment;
import calculators.AgeCalculatorFragment;
import calculators.AlgoverIndexFragment;
import calculators.AlvaradoFragment;
import calculators.AncFragment;
import calculators.AnginaScaleFragment;
import calculators.AniCalculator;
import calculators.Apache2Calculator;
import calculators.ApriFragment;
import calculators.ArPercentageWashoutFragment;
import calculators.AriscatScale;
import calculators.AsaScaleFragment;
import calculators.AsdasFragment;
import calculators.AsiaScoreFragment;
import calculators.AtherogenicIndexFragment;
import calculators.BarthelIndexFragment;
import calculators.BasfiFragment;
import calculators.BeckAnxietyFragment;
import calculators.BmrFragment;
import calculators.BodyMassIndexTherapyFragment;
import calculators.BodySurfaceDosingFragment;
import calculators.BurchWartofskyFragment;
import app.calc.CreatinineChildFragment;
import app.calc.CreatinineSchwartzLyonFragment;
import app.calc.FraxCalculatorFragment;
import calculators.BallardScoreFragment;

/**
 * All members are static, and an abstract class cannot be instantiated directly, so callers use it
 * as a lookup table rather than an object.
 */
public abstract class CalculatorFragments {

    /**
     * Builds a new fragment for the id on every call. Nothing is cached, so two calls with the
     * same id return two separate instances, and the caller decides where to attach each one. This
     * switch is the only place in this file that ties an id to a calculation screen, and an id
     * with no case reaches the default branch.
     */
    public static Fragment createFragment(int id) {
        // The ids are not contiguous. 78, 120, 216 and 252 to 254 have no case, and, like 0,
        // negative values and anything above 256, they reach the default branch. Cases are ordered
        // by id, not by class, so classes with near-identical names sit far apart.
        switch (id) {
            case 1:
                // Id 1 is the lowest id with a case. An id of 0, the value of an unset int field,
                // has no case and shows the empty default fragment.
                return new BodyMassIndexFragment();
            case 2:
                return new IdealMassFragment();
            case 3:
                // The ids that named no class of their own open, in name order, the screens nothing
                // else registers: the calculators/ ones on ids 3 to 212 (3 → AbsoluteWbcFragment,
                // 212 → BurchWartofskyFragment), then the app.calc ones on 242, 245 and 256. This
                // pairing is assumed; the code does not record it.
                return new AbsoluteWbcFragment();
            case 4:
                return new CockcroftGaultFragment();
            case 5:
                return new MdrdFiltrationFragment();
            case 6:
                return new GlasgowScoreFragment();
            case 7:
                return new VascFragment();
            case 8:
                return new ProbabilityScoreFragment();
            case 9:
                return new BodySurfaceFragment();
            case 10:
                return new Score2CalcFragment();
            case 11:
                return new AccAhaRiskFragment();
            case 12:
                return new VasFragment();
            case 13:
                return new AgeCalculatorFragment();
            case 14:
                return new VolchankaFragment();
            case 15:
                return new Das28Fragment();
            case 16:
                return new SledaiFragment();
            case 17:
                return new AlgoverIndexFragment();
            case 18:
                return new ApgarFragment();
            case 19:
                return new CkdEpiFragment();
            case 20:
                return new PregnancyDateFragment();
            case 21:
                return new LisScoreFragment();
            case 22:
                return new HasBledCalculator();
            case 23:
                return new GraceScaleCalculator();
            case 24:
                return new KillipScale();
            case 25:
                return new CpisFragment();
            case 26:
                return new RansonFragment();
            case 27:
                return new AlvaradoFragment();
            case 28:
                return new BasdaiFragment();
            case 29:
                return new MeanArterialPressureCalculator();
            case 30:
                return new Abcd2Fragment();
            case 31:
                return new TurcottePughFragment();
            case 32:
                return new DetskyScoreFragment();
            case 33:
                return new DownesFragment();
            case 34:
                return new GoldmanFragment();
            case 35:
                return new LeeIndexFragment();
            case 36:
                return new MaddreyFragment();
            case 37:
                return new MeldFragment();
            case 38:
                return new SilvermanFragment();
            case 39:
                return new NihssFragment();
            case 40:
                return new SofaFragment();
            case 41:
                return new VphCalcFragment();
            case 42:
                return new ComaScaleFragment();
            case 43:
                // Ids 43 and 163 open the same NatriumExcretionFragment class. They differ only in
                // the ExcretionType passed to its factory: NA here and UREA at 163. Changing that
                // factory's signature affects both ids.
                return NatriumExcretionFragment.newInstance(NatriumExcretionFragment.ExcretionType.NA);
            case 44:
                return new SirsCalculator();
            case 45:
                return new QtcFragment();
            case 46:
                return new CorrectedCalciumCalculator();
            case 47:
                return new BishopScoreFragment();
            case 48:
                return new WestleyFragment();
            case 49:
                return new CopdAtScale();
            case 50:
                return new MpiCalculator();
            case 51:
                return new ReticularIndexFragment();
            case 52:
                return new StoolScoreFragment();
            case 53:
                return new RassFragment();
            case 54:
                return new RamsayScaleFragment();
            case 55:
                return new SamamaFragment();
            case 56:
                return new HuntHessCalc();
            case 57:
                return new AncFragment();
            case 58:
                return new GenevaCalculator();
            case 59:
                return new ParklandFragment();
            case 60:
                return new DrugDripFragment();
            case 61:
                return new PercentMilligramsFragment();
            case 62:
                return new KerdoFragment();
            case 63:
                return new RitisRatioFragment();
            case 64:
                return new SofaCalcFragment();
            case 65:
                return new EvansBurnFragment();
            case 66:
                return new AnginaScaleFragment();
            case 67:
                // NortonScaleFragment serves ids 67 and 108. The NortonMode chosen here, NORMAL,
                // against MODIFIED at 108, is all that tells the two screens apart. That is why
                // the mode goes through newInstance instead of the no-argument constructor most
                // cases use.
                return NortonScaleFragment.newInstance(NortonScaleFragment.NortonMode.NORMAL);
            case 68:
                return new FetalStateCalculator();
            case 69:
                return new SteroidConversionFragment();
            case 70:
                return new LdlFragment();
            case 71:
                return new TimiFragment();
            case 72:
                return new WintersFormulaCalc();
            case 73:
                return new AniCalculator();
            case 74:
                // Mpm2Fragment is registered twice: MODE_24H here and MODE_0H at id 94. The two
                // ids are not adjacent, so a look at one case will not show the other.
                return Mpm2Fragment.newInstance(Mpm2Fragment.Mode2.MODE_24H);
            case 75:
                return new CalvertDoseFragment();
            case 76:
                return new CandidaScoreFragment();
            case 77:
                return new CramsScaleFragment();
            // Id 78 is skipped between the previous case and this one, so a request for 78 falls
            // through to the default empty Fragment.
            case 79:
                return new GestosisScaleFragment();
            case 80:
                return new HeartScoreFragment();
            case 81:
                return new IpssFragment();
            case 82:
                return new MhoapFragment();
            case 83:
                return new SapsTwoFragment();
            case 84:
                return new RankinScaleFragment();
            case 85:
                return new TimiRiskScoreCalc();
            case 86:
                return new ZungDepressionFragment();
            case 87:
                return new PortScale();
            case 88:
                // CurbScaleCalc with RiskMode.CURB_65. Id 106 reuses the same class with CRB_65.
                return CurbScaleCalc.newInstance(CurbScaleCalc.RiskMode.CURB_65);
            case 89:
                // SmartCopFragment with SmartCopMode.SMART_COP. Id 107 reuses the same class with
                // SMRT_CO.
                return SmartCopFragment.newInstance(SmartCopFragment.SmartCopMode.SMART_COP);
            case 90:
                return new VdiCalculator();
            case 91:
                return new ShockScoreFragment();
            case 92:
                return new Apache2Calculator();
            case 93:
                return new CiwaScaleCalc();
            case 94:
                return Mpm2Fragment.newInstance(Mpm2Fragment.Mode2.MODE_0H);
            case 95:
                return new CapriniScaleFragment();
            case 96:
                return new Abcd3IFragment();
            case 97:
                return new ApriFragment();
            case 98:
                return new AbiFragment();
            case 99:
                return new StationaryBleedingRiskFragment();
            case 100:
                return new DukeCriteriaFragment();
            case 101:
                return new EuroScoreFragment();
            case 102:
                return new HemorrhageScaleFragment();
            case 103:
                return new NyhaClassCalculator();
            case 104:
                return new KarnofskyFragment();
            case 105:
                return new ArPercentageWashoutFragment();
            case 106:
                // Ids 106, 107 and 108 each reuse a class already registered at a lower id (88, 89
                // and 67) and switch it to its other mode.
                return CurbScaleCalc.newInstance(CurbScaleCalc.RiskMode.CRB_65);
            case 107:
                return SmartCopFragment.newInstance(SmartCopFragment.SmartCopMode.SMRT_CO);
            case 108:
                return NortonScaleFragment.newInstance(NortonScaleFragment.NortonMode.MODIFIED);
            case 109:
                return new ClockDrawingFragment();
            case 110:
                return new MmseScale();
            case 111:
                return new QuickSofaFragment();
            case 112:
                return new ConcentrationConverterFragment();
            case 113:
                return new EcogFragment();
            case 114:
                return new AriscatScale();
            case 115:
                return new SeverityClassificationFragment();
            case 116:
                return new ArthritisCalculator();
            case 117:
                return new FinneganCalculator();
            case 118:
                return new LeftVentricularMassFragment();
            case 119:
                return new LilleFragment();
            // Id 120 has no case between 119 and 121, so it falls to the default branch.
            case 121:
                return new AsaScaleFragment();
            case 122:
                // Ids 122 and 123 map to two different classes, HoehnYahrFragment2 and then
                // HoehnYahrFragment. The suffixed class takes the lower id, so swapping these
                // lines would swap which screen each id shows.
                return new HoehnYahrFragment2();
            case 123:
                return new HoehnYahrFragment();
            case 124:
                return new SodiumCorrectionCalculator();
            case 125:
                return new AsdasFragment();
            case 126:
                return new RifleFragment();
            case 127:
                return new AsiaScoreFragment();
            case 128:
                return new KdigoStageFragment();
            case 129:
                return new AtherogenicIndexFragment();
            case 130:
                return new OsmolarityFragment();
            case 131:
                return new GerdqFragment();
            case 132:
                return new RockallScoreCalculator();
            case 133:
                return new DukeTreadmillScale();
            case 134:
                return new ProcamRiskFragment();
            case 135:
                return new FraminghamRiskFragment();
            case 136:
                return new BarthelIndexFragment();
            case 137:
                return new VteoRiskFragment();
            case 138:
                return new PercentSolutionFragment();
            case 139:
                return new StemiFragment();
            case 140:
                return new GestationalAgeFragment();
            case 141:
                // CeapCalculator here and CeapFragment at 142 are separate classes behind
                // neighbouring ids. Edits to one do not reach the other.
                return new CeapCalculator();
            case 142:
                return new CeapFragment();
            case 143:
                return new FeedingCalc();
            case 144:
                return new LevelScaleFragment();
            case 145:
                return new IsaacScoreCalc();
            case 146:
                return new RivermeadScale();
            case 147:
                return new PusajoFragment();
            case 148:
                return new UnitConversionCalculator();
            case 149:
                return new GmfcsScaleCalc();
            case 150:
                return new NitrogenBalanceFragment();
            case 151:
                return new SliccAcrFragment();
            case 152:
                return new MooreBloodLossCalculator();
            case 153:
                return new RabiesVaccinationCalc();
            case 154:
                return new IncapacityCertificateFragment();
            case 155:
                return new BenChildFragment();
            case 156:
                return new VphSgFragment();
            case 157:
                return new VphSsCalculator();
            case 158:
                return new HeartContusionFragment();
            case 159:
                return new LungContusionFragment();
            case 160:
                return new VphEhCalculator();
            case 161:
                return new PpsFragment();
            case 162:
                return new PpiFragment();
            case 163:
                return NatriumExcretionFragment.newInstance(NatriumExcretionFragment.ExcretionType.UREA);
            case 164:
                return new UreaCreatinineCalc();
            case 165:
                return new PaO2FiO2RatioFragment();
            case 166:
                return new BasfiFragment();
            case 167:
                return new BeckDepressionFragment();
            case 168:
                return new RorschachFragment();
            case 169:
                return new CattellSurveyCalc();
            case 170:
                return new LazarusCopingCalculator();
            case 171:
                return new PariFragment();
            case 172:
                return new IiefFragment();
            case 173:
                return new DaptCalculator();
            case 174:
                return new PesiScale();
            case 175:
                return new GbsFragment();
            case 176:
                return new SameFragment();
            case 177:
                // EwsFragment opens under 177 with Mode2.EWS and under 178 with Mode2.SATS. This
                // Mode2 is EwsFragment's own nested type and is distinct from Mpm2Fragment.Mode2
                // despite the shared simple name.
                return EwsFragment.newInstance(EwsFragment.Mode2.EWS);
            case 178:
                return EwsFragment.newInstance(EwsFragment.Mode2.SATS);
            case 179:
                return new PainadFragment();
            case 180:
                return new BidwayTestCalc();
            case 181:
                return new TestosteroneFragment();
            case 182:
                return new DentalAnestheticFragment();
            case 183:
                return new PhlebitisScoreFragment();
            case 184:
                return new MorseFallScaleFragment();
            case 185:
                return new FunctionalIndependenceCalculator();
            case 186:
                return new ZungAnxietyCalcFragment();
            case 187:
                return new InfusionRateCalc();
            case 188:
                return new InjurySeverityCalculator();
            case 189:
                return new TraumaSeverityFragment();
            case 190:
                return new PossumFragment();
            case 191:
                return new PaduaFragment();
            case 192:
                return new RevisedTraumaScoreFragment();
            case 193:
                return new NeonatalPainFragment();
            case 194:
                return new FlaccFragment();
            case 195:
                return new TvpScaleFragment();
            case 196:
                return new BeckAnxietyFragment();
            case 197:
                return new ProstateVolumeCalculator();
            case 198:
                return new DehydrationScoreFragment();
            case 199:
                return new DccmFragment();
            case 200:
                return new BallardScoreFragment();
            case 201:
                return new PetrussaScoreFragment();
            case 202:
                return new VolumeDoublingTimeFragment();
            case 203:
                return new BmrFragment();
            case 204:
                return new EffectiveDoseCalculator();
            case 205:
                return new CinRiskScoreFragment();
            case 206:
                return new RecistFragment();
            case 207:
                return new CdaiCalc();
            case 208:
                // Ids 208 and 213 open two different classes, DicScoreCalculator and DicScoreCalc.
                // In the same way, 23 and 247 open GraceScaleCalculator and GraceScoreFragment,
                // and 40 and 64 open SofaFragment and SofaCalcFragment. Check the exact class
                // before changing one of these ids.
                return new DicScoreCalculator();
            case 209:
                return new BodyMassIndexTherapyFragment();
            case 210:
                return new BodySurfaceDosingFragment();
            case 211:
                return new LamsFragment();
            case 212:
                return new BurchWartofskyFragment();
            case 213:
                return new DicScoreCalc();
            case 214:
                return new NafldFragment();
            case 215:
                return new NssScoreFragment();
            // Id 216 has no case between 215 and 217, so it reaches the default branch.
            case 217:
                return new GokeCalculator();
            case 218:
                return new HrsdFragment();
            case 219:
                return new CalciumCreatinineRatioFragment();
            case 220:
                return new HomaIrFragment();
            case 221:
                return new InsulinResistanceFragment();
            case 222:
                return new QuickiFragment();
            case 223:
                return new OgttInsulinResistanceFragment();
            case 224:
                return new OgttFragment();
            case 225:
                return new IgfFragment();
            case 226:
                return new CisplatinCalc();
            case 227:
                // Id 227 is also special-cased in createAdvertisedFragment, which returns
                // CalculatorInfoFragment2 for it, and in getPageTitle, which gives its page the
                // algorithm title. Renumbering it here needs the same change in both of those
                // switches.
                return new NestleCalcFragment();
            case 228:
                return new EsrsFragment();
            case 229:
                return new EckardtScoreCalculator();
            case 230:
                return new NajburgStockmanFragment();
            case 231:
                return new RenalNephrometryFragment();
            case 232:
                return new RuffierIndexFragment();
            case 233:
                return new PasiFragment();
            case 234:
                return new FerrimanGallweyCalculator();
            case 235:
                return new ClearanceFragment();
            case 236:
                return new HubeiCovidIndexFragment();
            case 237:
                return new CovidCriticalStageFragment();
            case 238:
                return new CovidClassCalculator();
            case 239:
                return new TerafluCalcFragment();
            case 240:
                return new News2Fragment();
            case 241:
                return new TransferrinSaturationCalcFragment();
            case 242:
                // CreatinineChildFragment, CreatinineSchwartzLyonFragment (245) and
                // FraxCalculatorFragment (256) come from the app.calc package instead of
                // calculators, so they have their own imports.
                return new CreatinineChildFragment();
            case 243:
                return new RsbiFragment();
            case 244:
                return new FibrosisFragment();
            case 245:
                return new CreatinineSchwartzLyonFragment();
            case 246:
                return new FindriscCalc();
            case 247:
                return new GraceScoreFragment();
            case 248:
                // Id 248 is also branded in createAdvertisedFragment, with a logo, a caption, a
                // background colour and a disclaimer.
                return new SensodyneFragment();
            case 249:
                return new SchwabFragment();
            case 250:
                return new HydroBalanceCalculator();
            case 251:
                // Id 251 shares the algorithm page title with 227 in getPageTitle. It has no case
                // in createAdvertisedFragment, so its info screen gets null advertisement data.
                return new GedeonCalcFragment();
            // Ids 252 to 254 have no case. Id 255 is also branded in createAdvertisedFragment, in
            // the form without a disclaimer.
            case 255:
                return new PolisorbFragment();
            case 256:
                // 256 is the highest id with a case, so any larger id reaches the default branch.
                return new FraxCalculatorFragment();
            default:
                // An unknown id gets a bare androidx Fragment built with no content layout, so it
                // shows nothing and raises no error. A caller that must detect a missing
                // calculator has to check the id itself before calling.
                return new Fragment();
        }
    }

    /**
     * Builds the info fragment for a calculator and attaches partner branding for some ids. Only
     * calculatorData.id chooses the branch, and the whole calculatorData is passed on to
     * newInstance. calculatorData must not be null, because its id is read first.
     */
    public static CalculatorInfoFragment createAdvertisedFragment(CalculatorData calculatorData) {
        switch (calculatorData.id) {
            case 227:
                // CalculatorInfoFragment2 is named by its full package path. The declared return
                // type shows it is a CalculatorInfoFragment, so callers handle it like the other
                // branches. It is given no CalculatorAdvertisementData.
                return ru.torlenia.fragments.CalculatorInfoFragment2.newInstance(calculatorData);
            case 248:
                // This uses the four-argument CalculatorAdvertisementData: a drawable, a caption
                // string, a background colour and a disclaimer string. All four are Android
                // resource ids, not resolved values.
                return CalculatorInfoFragment.newInstance(calculatorData,
                        new CalculatorAdvertisementData(R.drawable.ic_gsk_color,
                                R.string.calc_partner_develop_with,
                                R.color.background_calc,
                                R.string.calc_nestle_text_info_for_medic_only_disclaimer));
            case 255:
                // Id 255 uses the three-argument form: a logo, the same caption resource as id
                // 248, and a white background, with no disclaimer.
                return CalculatorInfoFragment.newInstance(calculatorData,
                        new CalculatorAdvertisementData(R.drawable.ic_logo_polisorb,
                                R.string.calc_partner_develop_with,
                                R.color.white));
            default:
                // Every other id, including ids that createFragment would show as an empty
                // fragment, passes null where the branded cases pass a
                // CalculatorAdvertisementData.
                return CalculatorInfoFragment.newInstance(calculatorData, null);
        }
    }

    /**
     * Returns the title for the calculator's main page: ids 227 and 251 get the algorithm title
     * and every other id gets the calculation title. context is used only to resolve the string
     * resource, so it must be non-null.
     */
    public static String getPageTitle(Context context, int id) {
        switch (id) {
            // Case 227 has no body and falls through to the return shared with 251. Another id
            // that needs the algorithm title is added as one more empty case here.
            case 227:
            case 251:
                return context.getString(R.string.calculator_activity_title_page_algorithm);
            default:
                // The default covers every other int, including unknown ids.
                return context.getString(R.string.calculator_activity_title_page_calculation);
        }
    }
}
