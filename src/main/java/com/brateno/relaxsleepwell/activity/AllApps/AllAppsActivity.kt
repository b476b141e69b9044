package com.brateno.relaxsleepwell.activity.AllApps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.brateno.relaxsleepwell.R
import com.brateno.relaxsleepwell.Utils.utils
import com.brateno.relaxsleepwell.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_all_apps.*

class AllAppsActivity : BaseActivity() {

    // Passed by reference as the adapter's data, so row positions and indexes into this list
    // always match; it is filled only by setAppsData.
    val appsList = ArrayList<App>()
    // Nullable only because it cannot be built until onCreate has filled the list; it is assigned
    // before the non-null access that follows.
    private var appsAdapter: AllAppsRecycler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_apps)
        // Must run before the adapter is created and attached, so the first layout pass already
        // sees every entry; entries added later would not appear without a notify call on the
        // adapter.
        setAppsData()
        appsAdapter = AllAppsRecycler(appsList, this)
        // Assigning the field directly has the same effect as calling setClickListener.
        appsAdapter!!.mClickListener = object : AllAppsRecycler.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position comes from the view holder's adapterPosition, so it matches this
                // list's order.
                Log.i("clicked", appsList.get(position).name)
                // Connectivity is checked before leaving the app, so an offline tap never launches
                // the store intent.
                if(utils().isOnline(this@AllAppsActivity)) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appsList.get(position).link)))
                    } catch (e: ActivityNotFoundException) {
                        utils().displayMessage(this@AllAppsActivity, "No app store found")
                    }
                }
                else
                {
                    // This is the offline branch, which keeps the user on this screen.
                    utils().showNoNetworkDialog(this@AllAppsActivity)
                }
            }
        }
        // A LinearLayoutManager with default settings lays the rows out in a single vertical
        // column.
        recyclerAllApps.setLayoutManager(LinearLayoutManager(this))
        recyclerAllApps.setAdapter(appsAdapter)
        // back listener
        imgvBackArrowAllApps.setOnClickListener { finish() }
    }

    // Each entry pairs a display name with the package identifier used to build the store URI, and
    // the order of the calls is the order of the rows. The list is never cleared here, so calling
    // this a second time would append a second copy of every entry.
    private fun setAppsData() {
        appsList.add(App("Relax Sleep Well (Full Version)", "com.brateno.relaxsleepfull"))
        appsList.add(App("Mindfulness Meditation", "com.mindfulness.meditationsGH"))
        appsList.add(App("Solfeggio Sonic Sleep Meditations", "com.brateno.SolfeggioRelaxSleepFree"))
        appsList.add(App("Ultimate Hypnosis", "com.brateno.ultimateHypnosisGH"))
        appsList.add(App("Deep Sleep", "com.brateno.DeepSleepOne"))
        appsList.add(App("Ultimate Hypnosis & Meditation", "com.brateno.ultimateHypnosisGH"))
        appsList.add(App("Ultimate Weight Loss", "com.brateno.LoseWeightLite&hl=en_GB"))
        appsList.add(App("Create Inner Peace", "com.brateno.innerPeaceGH"))
        appsList.add(App("Binaural Beats", "com.binauralbeats.hypnosis"))
        appsList.add(App("Pass Your Driving Test", "com.diviniti.passyourdriving"))
        appsList.add(App("Overcome Driving Nerves", "com.diviniti.drivingphobia"))
        appsList.add(App("Law of Attraction", "com.diviniti.lawofattraction"))
        appsList.add(App("Overcome Bereavement", "com.diviniti.overcomeBeverement"))
        appsList.add(App("Lose Weight Now Full", "com.brateno.LoseWeightFull"))
        appsList.add(App("Complete Relaxation", "com.brateno.CompleteRelaxation"))
        appsList.add(App("Self-Confidence", "com.Arkenea.SelfConfidance"))
        appsList.add(App("Build Your Self Esteem", "com.Arkenea.BuiltYourSelfEsteem"))
        appsList.add(App("Overcome Phobias", "com.Arkenea.Overcome_Phobias"))
        appsList.add(App("Think Positively", "com.Arkenea.ThinkPositively"))
        appsList.add(App("Overcome Exam Nerves", "com.brateno.nwexamnerves"))
        appsList.add(App("Heal Your Body", "com.brateno.nwHealYourBody"))
        appsList.add(App("Chakra Meditation", "com.brateno.GHChakraMeditation"))
        appsList.add(App("Pain Control", "com.brateno.GHPainControl"))
        appsList.add(App("Sleep Easily", "com.Arkenea.SleepEasilyMeditatation"))
        appsList.add(App("Feel Alive Now", "com.brateno.feelAliveNowGH"))
        appsList.add(App("Lose Weight easily and naturally", "com.brateno.LoseWeightLite"))
        appsList.add(App("Creating Inner Peace & Calm", "com.brateno.innerPeaceGH"))
        appsList.add(App("Ultimate Hypnosis Free", "com.brateno.LoseWeightLite"))
        appsList.add(App("Lucid Dreaming", "com.brateno.nwLucidDreaming"))
        appsList.add(App("Detox Your Life", "com.brateno.detox"))
        appsList.add(App("Relationships", "com.brateno.GHDevelopSuccessfulRelationships"))
        appsList.add(App("Stop Smoking", "com.brateno.nwstopsmoking"))
        appsList.add(App("Star Meditation", "com.brateno.starmeditation"))
        appsList.add(App("True Potential", "com.brateno.unleashYourTruePotential"))
        appsList.add(App("Meditation For Inner Wisdom", "com.brateno.ghmeditationforinnerwisdom"))
        appsList.add(App("Be Happy", "com.brateno.GHBeHappy"))
        appsList.add(App("Deep Hypnosis", "com.brateno.GHDeepHypnosis"))
        appsList.add(App("Heal Inner Child", "com.brateno.healInnerChildGH"))
        appsList.add(App("Beach Meditation", "com.brateno.GHBeachMeditation"))
        appsList.add(App("Instant Confidence", "com.brateno.GHInstantConfidence"))
        appsList.add(App("Overcome Addictions", "com.brateno.ghovercomeaddictions"))
        appsList.add(App("Spiritual Healing", "com.brateno.spiritualHealingGH"))
        appsList.add(App("Public Speaking", "com.brateno.GHPublicSpeakingConfidence"))
        appsList.add(App("Get Motivated", "com.brateno.ghgetmotivated"))
        appsList.add(App("Blissful Birth", "com.brateno.GHBlissfulBirth"))
        appsList.add(App("Deep Sleep-Chinese", "com.brateno.inappv3_test"))
        appsList.add(App("Joyful Pregnancy", "com.brateno.GHJoyfulPregnancy"))
        appsList.add(App("Flying Freedom", "com.brateno.GHInstantFlyingFreedom"))
        appsList.add(App("Supercharge Sports Performance", "com.brateno.sportsPerformance"))
        appsList.add(App("Spiritual Weight Loss", "com.brateno.GHSpiritualWeightLoss"))
        appsList.add(App("Healing White Light", "com.Arkenea.TheHealingWhiteLight"))
        appsList.add(App("Overcome Procrastination", "com.brateno.overcomeProcrastinationGH"))
        appsList.add(App("A Guided Meditation", "com.Arkenea.GuidedMeditation"))
        appsList.add(App("Develop A Powerful Memory", "com.brateno.GHDevelopAPowefulMemory"))
        appsList.add(App("396 Hz Solfeggio Sonic Meditation", "com.brateno.threeNineSixHzSolfeggio"))
        appsList.add(App("417 Hz Solfeggio Sonic Meditation", "com.brateno.fourOneSevenHzSolfeggio"))
        appsList.add(App("528 Hz Solfeggio Sonic Meditation", "com.brateno.fiveTwoEightHzSolfeggio"))
        appsList.add(App("639 Hz Solfeggio Sonic Meditation", "com.brateno.sixThreeNineHzSolfeggio"))
        appsList.add(App("741 Hz Solfeggio Sonic Meditation", "com.brateno.sevenFourOneHzSolfeggio"))
        appsList.add(App("852 Hz Solfeggio Sonic Meditation", "com.brateno.eightFiveTwoHzSolfeggio"))
    }
}
