/*
 * Builds a fixed catalogue of twelve Glenn rows, ids 1 to 12, in a local list, then empties the
 * table and inserts each row in list order. DatabaseInitLatest.PopulateDbAsync hands this task to
 * Anko's doAsync, so the whole body runs on a background thread. Each entry is one constructor
 * call taking, in order: an id, a title, a long description, a lower-case key, an id string, a
 * price as text, the literal text null, a bundled file name, a list of CategoryModel pairs, six
 * flags, an int and one more flag.
 */
package database_init

import com.brateno.relaxsleepwell.database.Glenn
import com.brateno.relaxsleepwell.database.GlennDao

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Every Glenn argument below is positional, so adding or reordering a constructor parameter shifts
 * the values of all twelve entries. A new entry has to follow the same seventeen-value shape. The
 * six flags are true, true, then four false for entries 1, 2 and 12, whose id strings start with
 * free_. For entries 3 to 11 all six are false. The int is 0 and the last flag is false in every
 * entry.
 */
class PopulateDbTask(private val glennDao: GlennDao) : (AnkoAsyncContext<DatabaseInitLatest>) -> Unit {
    /**
     * Each CategoryModel pairs a category name with the entry's place inside that category,
     * independent of the id. For Motivation, entry 7 is at 1, entry 10 at 2 and entry 8 at 3, so
     * ordering that category by position gives 7, 10, 8. Sleep holds entries 1 to 5 at positions 1
     * to 5, and Free holds entries 1, 2 and 12 at positions 1, 2 and 3. An entry can sit in more
     * than one category, as entries 1 and 2 do in both Free and Sleep.
     */
    override fun invoke(asyncContext: AnkoAsyncContext<DatabaseInitLatest>) {

        // The list is filled completely before the table is touched, so the delete below runs only
        // after every Glenn has been built. Prices stay as text exactly as written, such as 1.99
        // or 2.99. Entries 1, 2 and 9 use 0.00, and entry 12 uses 0.0. The seventh value of every
        // entry is the four-letter string null, not a Kotlin null. Entries 1 to 11 name an .mp3
        // file, and entry 12, the self-hypnosis guide, names a .pdf.
        val glenns = mutableListOf<Glenn>()

        // Glenn 1
        glenns.add(Glenn(
            1,
            "Binaural Deep Sleep Hypnosis (Lite Version) FREE",
            "Binaural Deep Sleep Hypnosis uses brainwave entrainment binaural beats and Robin's highly acclaimed hypnotherapy techniques to guide you into a deep relaxing sleep every time. " +
            "\n\nThis is the lite version offering you a shortened sample of the full version lasting 32 minutes.\n\n" +
            "The binaural beats lasting the full length of this recording have been carefully blended with Robin's vocal and the background soundscapes. " +
            "\n\nThey start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz, the ideal delta state for nourishing sleep. " +
            "\n\nLike all of Robin's recordings this title combines powerful hypnotherapy techniques with state of the art recording technology. " +
            "\n\nRobin's soothing voice will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state.\n" +
            "\nThe combination of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. " +
            "\n\nThe binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. " +
            "\n\nIt is a completely safe and a highly effective method for creating good sleeping patterns.\n" +
            "\nAt the deepest point in the hypnosis sessions you are given a number of post-hypnotic suggestions and direct suggestions to help you develop good sleep patterns. " +
            "\n\nYou will also hear a number of affirmations, which are carefully positioned throughout the session. " +
            "\n\nThey echo and pan from left to right across the stereo range and are best received when you use headphones.\n" +
            "\nRobin's unique binaural hypnosis recordings are a completely safe and very effective way of helping you to relax and go into a deeply relaxing sleep state every time.\n" +
            "\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies." +
            "\n\nThey simply replicate what brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. " +
            "Please consult your doctor if you are unsure.\n" +
            "\nBinaural Deep Sleep Features:\n" +
            "• A deeply relaxing 18:48 minute binaural hypnotherapy sleep session.\n" +
            "• The very latest hypnotherapy techniques and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin's highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_sleep_hypnosis_free",
            "free_001",
            "0.00",
            "null",
            "binaural-sleep-hypnosis-LITE.mp3",
            arrayListOf(
                CategoryModel(1, Categories.free),
                CategoryModel(1, Categories.sleep)
            ), true, true, false, false, false, false, 0, false))

        // Glenn 2
        glenns.add(Glenn(
            2,
            "Binaural Lucid Dreams Hypnosis (Lite Version) FREE",
            "Binaural Lucid Dreams Hypnosis uses brainwave entrainment binaural beats and Robin's highly acclaimed hypnotherapy techniques to guide you into a deep dreamy relaxing sleep every time. " +
            "\n\nThis is the lite version offering you a shortened sample of the full version lasting 33 minutes.\n\n" +
            "Lucid Dreams is a binaural hypnotherapy session that will induce a restful nights sleep and can help overcome sleeplessness and bad dreams, as well as guiding you to find solutions to any problems through your dreams.\n" +
            "\nThe binaural beats lasting the full length of this recording have been carefully blended with Robin's vocal and the background soundscapes. " +
            "\n\nThey start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz, the ideal delta state for nourishing sleep. " +
            "\n\nLike all of Robin's recordings this title combines powerful hypnotherapy techniques with state of the art recording technology. " +
            "\n\nRobin's soothing voice will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state. \n" +
            "\nThe combination of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. " +
            "\n\nThe binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. " +
            "\n\nIt is a completely safe and a highly effective method for creating good sleeping patterns.\n" +
            "\nAt the deepest point in the hypnosis sessions you are given a number of post-hypnotic suggestions and direct suggestions to help you develop good sleep patterns. " +
            "\n\nYou will also hear a number of affirmations, which are carefully positioned throughout the session. " +
            "They echo and pan from left to right across the stereo range and are best received when you use headphones.\n" +
            "\nRobin's unique binaural hypnosis recordings are a completely safe and very effective way of helping you to relax and go into a deeply relaxing dreamy sleep state every time.\n" +
            "\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. " +
            "\n\nThey simply replicate what brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. " +
            "Please consult your doctor if you are unsure.\n" +
            "\nBinaural Lucid Dreams Features:\n" +
            "• A deeply relaxing 18:11 minute free binaural hypnotherapy sleep session.\n" +
            "• The very latest hypnotherapy techniques and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin's highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.\n",
            "binaural_lucid_dreams_free",
            "free_002",
            "0.00",
            "null",
            "binaural-lucid-dreams-LITE.mp3",
            arrayListOf(
                CategoryModel(2, Categories.free),
                CategoryModel(2, Categories.sleep)
            ), true, true, false, false, false, false, 0, false))

        // Glenn 3
        glenns.add(Glenn(
            3,
            "Binaural Deep Sleep Hypnosis",
            "Binaural Deep Sleep Hypnosis uses brainwave entrainment binaural beats and Robin’s highly acclaimed hypnotherapy techniques to guide you into a deep relaxing sleep every time.\n" +
            "\nThe binaural beats lasting the full length of this 32.22 minute recording have been carefully blended with Robin’s vocal and the background soundscapes. They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz, the ideal delta state for nourishing sleep. " +
            "\n\nLike all of Robin’s recordings this title combines powerful hypnotherapy techniques with state of the art recording technology.\n" +
            "\nRobin’s soothing voice will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state. " +
            "\n\nThe combination of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. " +
            "The binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. " +
            "It is a completely safe and a highly effective method for creating good sleeping patterns.\n" +
            "\nAt the deepest point in the hypnosis sessions you are given a number of post-hypnotic suggestions and direct suggestions to help you develop good sleep patterns. " +
            "You will also hear a number of affirmations, which are carefully positioned throughout the session. " +
            "They echo and pan from left to right across the stereo range and are best received when you use headphones.\n" +
            "\nRobin's unique binaural hypnosis recordings are a completely safe and very effective way of helping you to relax and go into a deeply relaxing sleep state every time.\n" +
            "\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. " +
            "They simply replicate what brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. " +
            "Please consult your doctor if you are unsure.\n" +
            "\nBinaural Deep Sleep - A state of the art hypnotherapy recording featuring:\n" +
            "\n• A deeply relaxing 32:20 minute binaural hypnotherapy sleep session." +
            "\n• The very latest hypnotherapy techniques and state-of-the-art digital recording technology." +
            "\n• Binaural Beats starting at 14hz and slowing down to 1.05hz." +
            "\n• Robin's highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body." +
            "\n• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect." +
            "\n• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_deep_sleep_hypnosis_full",
            "com.binauralbeats.deep.sleep.hypnosis",
            "1.99",
            "null",
            "binaural-deep-leep-hypnosis.mp3",
            arrayListOf(
                CategoryModel(1, Categories.binaural),
                CategoryModel(3, Categories.sleep)
            ), false, false, false, false, false, false, 0, false
        ))

        // Glenn 4
        glenns.add(Glenn(
            4,
            "Binaural Deep Sleep Subliminal",
            "Binaural Deep Sleep Subliminal is a sound vibration recording that uses brainwave entrainment binaural beats and subliminal " +
            "suggestions to guide you into a deep relaxing sleep every time. You will not hear Robin’s voice on this one other than his " +
            "subliminal suggestions which are recorded just below the conscious audible hearing range.\n" +
            "\nThe binaural beats lasting the full length of this 31.37 minute recording have been carefully blended with the dreamy background " +
            "soundscapes and subliminal suggestions. They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle " +
            "at 1.05hz, the ideal delta state for nourishing sleep.\n" +
            "\nLike all of Robin’s recordings this title is of the highest quality and will " +
            "pleasantly guide you into the ideal delta wave dream state. The subliminal suggestions and brainwave entrainment via binaural " +
            "beats are a powerful mix. The binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. " +
            "It is a completely safe and a highly effective method for creating good sleeping patterns.\n" +
            "\nRobin’s unique binaural recordings are a completely safe and very effective way of helping you to relax and go into a deeply relaxing sleep state every time." +
            "\n\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. They simply replicate what " +
            "brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. Please consult your doctor if you are unsure.\n" +
            "\nBinaural Deep Sleep - A state of the art subliminal recording featuring:\n" +
            "\n• A deeply relaxing 31:37 minute subliminal sleep and binaural beats recording." +
            "\n• Subliminal suggestions, binaural beats and state-of-the-art digital recording technology." +
            "\n• Binaural Beats starting at 14hz and slowing down to 1.05hz." +
            "\n• Dreamy soundscapes blended with binaural sounds guiding you into a " +
            "completely relaxed state of mind & body.",
            "binaural_deep_sleep_subliminal",
            "binaural_deep_sleep_subliminal",
            "2.99",
            "null",
            "binaural-deep-sleep-subliminal.mp3",
            arrayListOf(CategoryModel(4, Categories.sleep)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 5
        glenns.add(Glenn(
            5,
            "Binaural Lucid Dreams Hypnosis",
            "Binaural Lucid Dreams Hypnosis uses brainwave entrainment binaural beats and Robin’s highly acclaimed hypnotherapy techniques to guide you into a deep dreamy relaxing sleep every time.\n" +
            "\nLucid Dreams is a binaural hypnotherapy session that will induce a restful nights sleep and can help overcome sleeplessness and bad dreams, " +
            "as well as guiding you to find solutions to any problems through your dreams. Even the most ardent insomniac can't fail to wind down " +
            "with this powerful relaxing hypnotherapy recording.\n" +
            "\nThe binaural beats lasting the full length of this 33.18 minute recording have been carefully blended with Robin’s vocal and the background soundscapes. " +
            "They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz, the ideal delta state for nourishing sleep. " +
            "Like all of Robin’s recordings this title combines powerful hypnotherapy techniques with state of the art recording technology. " +
            "\n\nRobin’s soothing voice will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state. The combination of hypnosis which is suggestive " +
            "and brainwave entrainment via binaural beats are a powerful mix. The binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. It is a " +
            "completely safe and a highly effective method for creating good sleeping patterns.\n" +
            "\nAt the deepest point in the hypnosis sessions you are given a number of post-hypnotic suggestions and direct suggestions to help you develop " +
            "good sleep patterns. You will also hear a number of affirmations, which are carefully positioned throughout the session. They echo and pan from left " +
            "to right across the stereo range and are best received when you use headphones.\n" +
            "\nRobin’s unique binaural hypnosis recordings are a completely safe and very effective way of helping you to relax and go " +
            "into a deeply relaxing dreamy sleep state every time." +
            "\n\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. " +
            "They simply replicate what brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. " +
            "Please consult your doctor if you are unsure.\n" +
            "\nBinaural Lucid Dreams - A state of the art hypnotherapy recording featuring:\n" +
            "\n• A deeply relaxing 33:18 minute binaural hypnotherapy sleep session." +
            "\n• The very latest hypnotherapy techniques and state-of-the-art digital recording technology." +
            "\n• Binaural Beats starting at 14hz and slowing down to 1.05hz." +
            "\n• Robin’s highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body." +
            "\n• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect." +
            "\n• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_lucid_dreams_full",
            "com.binauralbeats.lucid.dreams.hypnosis",
            "2.99",
            "null",
            "binaural-lucid-dreams-full.mp3",
            arrayListOf(CategoryModel(5, Categories.sleep)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 6
        glenns.add(Glenn(
            6,
            "Binaural Weight Loss Hypnosis",
            "Binaural Weight Loss offers a unique hypnotherapy session, brainwave entrainment binaural beats and Robin Ashdale’s highly acclaimed " +
            "techniques to help you to take control of your eating habits, and lose weight.\n" +
            "\nThe binaural beats lasting the full length of this 50.11 minute recording have been carefully blended with Robin’s vocal and the background " +
            "soundscapes. They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz, the ideal delta state " +
            "for nourishing sleep. \n\nLike all of Robin’s recordings this title combines skilled hypnotherapy techniques with state of the art recording technology.\n" +
            "\nRobin’s skilled hypnotherapy techniques will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state. " +
            "Once there you will hear a number of hypnotic suggestions and affirmations to help you to take complete control of your weight. \n\nThe combination " +
            "of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. The binaural beats sync with brainwaves and in turn " +
            "help to synchronize the hemispheres of the brain. It is a completely safe and a highly effective method for creating deep feelings of inner peace " +
            "and relaxation.\n" +
            "\nAt the deepest point in the recording you are given a number of post-hypnotic suggestions and direct suggestions to help you lose weight and get fit. " +
            "You will also hear a number of affirmations, which are carefully positioned throughout the session. They echo and pan from left to right across the stereo range and are best received when you use headphones.\n" +
            "\nRobin's unique binaural recordings are a completely safe and very effective way of helping you to relax and go into " +
            "a deeply relaxing sleep state every time." +
            "\n\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. They simply replicate what " +
            "brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. " +
            "Please consult your doctor if you are unsure.\n" +
            "\nBinaural Weight Loss - A state of the art hypnotherapy recording featuring:\n" +
            "\n• A deeply relaxing 50:11 minute binaural hypnotherapy weight loss session." +
            "\n• Deeply relaxing hypnotherapy and state-of-the-art digital recording technology." +
            "\n• Binaural Beats starting at 14hz and slowing " +
            "down to 1.05hz.\n" +
            "• Robin's highly acclaimed hypnotic vocal techniques guiding you into a " +
            "completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies " +
            "to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_weight_loss_hypnosis",
            "com.binauralbeats.weight.loss",
            "1.99",
            "null",
            "binaural-weight-loss-hypnosis.mp3",
            arrayListOf(CategoryModel(1, Categories.weight)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 7
        glenns.add(Glenn(
            7,
            "Binaural Creative Meditation",
            "Binaural Creative Meditation offers a unique meditation, brainwave entrainment binaural beats and Robin’s highly acclaimed " +
            "techniques to help you develop the ability to make the right decisions at the right time, and to draw out and express " +
            "your full creative potential.\n" +
            "\n" +
            "The binaural beats lasting the full length of this 37.51 minute recording have been carefully blended with Robin’s vocal " +
            "and the background soundscapes. They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle " +
            "at 1.05hz, the ideal delta state for nourishing sleep. \n\nLike all of Robin’s recordings this title combines skilled " +
            "meditation techniques with state of the art recording technology.\n" +
            "\n" +
            "Robin’s soothing meditation will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state. " +
            "Once there you will hear a number of hypnotic suggestions and affirmations to help you to draw out your creative potential. " +
            "\n\nThe combination of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. " +
            "The binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. " +
            "It is a completely safe and a highly effective method for creating deep feelings of peace and relaxation.\n" +
            "\n" +
            "At the deepest point in the recording you are given a number of post-hypnotic suggestions and direct suggestions to " +
            "help your creativity. You will also hear a number of affirmations, which are carefully positioned throughout the " +
            "session. They echo and pan from left to right across the stereo range and are best received when you use headphones.\n" +
            "\n" +
            "Robin's unique binaural recordings are a completely safe and very effective way of helping you to relax and go " +
            "into a deeply relaxing sleep state every time.\n" +
            "\n" +
            "Please Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. " +
            "They simply replicate what brainwaves do naturally when you go to sleep. However please do not use this recording " +
            "if you suffer with epilepsy or depression. Please consult your doctor if you are unsure.\n" +
            "\n" +
            "Binaural Creative Meditation - A state of the art hypnotherapy recording featuring:\n" +
            "\n" +
            "• A deeply relaxing 37:51 minute binaural creative meditation sleep session." +
            "\n" +
            "• A deeply relaxing guided meditation and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin's highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binuaral_creative_meditation",
            "com.binauralbeats.creative.meditation",
            "1.99",
            "null",
            "binaural-creative-meditation.mp3",
            arrayListOf(CategoryModel(1, Categories.motivation)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 8
        glenns.add(Glenn(
            8,
            "Binaural Cosmic Ordering Hypnosis",
            "Binaural Cosmic Ordering Hypnosis uses brainwave entrainment binaural beats and Robin’s highly acclaimed hypnotherapy techniques " +
            "to help you manifest your goals and drift into a deep relaxing sleep every time.\n" +
            "\nThe binaural beats lasting the full length of this 39.00 minute recording have been carefully blended with Robin’s vocal and the " +
            "background soundscapes. They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz, the ideal " +
            "delta state for nourishing sleep. \n\nLike all of Robin’s recordings this title combines powerful hypnotherapy techniques with state of the " +
            "art recording technology.\n" +
            "\nRobin’s soothing voice will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state." +
            " Once there you will hear a number of hypnotic suggestions and affirmations to help you to create a magnetic energy and cosmically order " +
            "anything you desire. \n\nThe combination of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. The " +
            "binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. It is a completely safe and a highly " +
            "effective method for creating good sleeping patterns.\n" +
            "\nAt the deepest point in the hypnosis sessions you are given a number of post-hypnotic suggestions and direct suggestions to help " +
            "you manifest and attract your cosmic order. You will also hear a number of affirmations, which are carefully positioned throughout " +
            "the session. They echo and pan from left to right across the stereo range and are best received when you use headphones.\n" +
            "\nRobin's unique binaural hypnosis recordings are a completely safe and very effective way of helping you to relax and go into a deeply relaxing sleep state every time." +
            "\n\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. They simply " +
            "replicate what brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy " +
            "or depression. Please consult your doctor if you are unsure.\n" +
            "\nBinaural Cosmic Ordering - A state of the art hypnotherapy recording featuring:" +
            "\n\n" +
            "• A deeply relaxing 39 minute binaural cosmic ordering hypnotherapy sleep session.\n" +
            "• The very latest hypnotherapy techniques and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin's highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_cosmic_ordering_hypnosis",
            "com.binauralbeats.cosmic.ordering.hypnosis",
            "1.99",
            "null",
            "binaural-cosmic-ordering-hypnosis.mp3",
            arrayListOf(CategoryModel(3, Categories.motivation)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 9
        glenns.add(Glenn(
            9,
            "Binaural Cosmic Ordering Affirmations",
            "Binaural Cosmic Ordering Affirmations feature brainwave entrainment binaural beats, hypnosis and cosmic ordering affirmations " +
            "to help you attract into your life anything you desire.\n" +
            "\nLike all of Robin’s recordings this title combines powerful hypnotherapy techniques with state of the art recording technology. " +
            "The binaural beats lasting the full length of this recording have been carefully blended with Robin’s vocal and the background " +
            "sound effects that are recorded in certain keys and frequencies to help enhance the overall effect.\n" +
            "\nThe binaural beats start at 14hz and slow down through the Beta, Alpha, Theta and Delta states to settle at 1.05hz. The binaural track " +
            "reaches the 1.05hz delta state at around 30 minutes and stays at this pulse to the end of the recording. The binaural beats sync with " +
            "brainwaves and in turn help to synchronize the hemispheres of the brain. \n" +
            "\nRobin’s soothing voice will pleasantly guide you from normal waking consciousness into the ideal dream sleep state. " +
            "Once there you will be guided to repeat a number of cosmic ordering affirmations to help you to create a magnetic energy and " +
            "cosmically order anything you desire. The combination of hypnosis which is suggestive and binaural beats brainwave entrainment makes for a powerful combination. \n" +
            "\nAt the deepest point in the hypnosis sessions you are given a number of post-hypnotic cosmic ordering affirmations and " +
            "direct suggestions to help you connect with a deep feeling of mental and physical relaxation, which will stay with you " +
            "in your everyday life. The affirmations, which echo and pan from left to right across the stereo range, are best received " +
            "when you use headphones. \n" +
            "\nRobin’s unique binaural hypnosis recordings are a completely safe and very effective way of helping you to relax and go into " +
            "a deep state of hypnosis and connect with your creativity. \n" +
            "\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific studies. They simply " +
            "replicate what brainwaves do naturally when you go to sleep. However please do not use this recording if you suffer with epilepsy or depression. Please consult your doctor if you are unsure." +
            "\n\nBinaural Cosmic Ordering Affirmations - A state of the art hypnotherapy recording featuring:\n" +
            "\n" +
            "• A Powerful 40 minute binaural hypnotherapy session - ideal for bedtime listening\n" +
            "• The very latest hypnotherapy techniques and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin’s highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_cosmic_ordering_hypnosis",
            "com.binauralbeats.cosmic.ordering.affirmations",
            "0.00",
            "null",
            "binaural-cosmic-ordering-affirmations.mp3",
            arrayListOf(CategoryModel(9, Categories.binaural)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 10
        glenns.add(Glenn(
            10,
            "Binaural Manifest Your Goals & Dreams",
            "Binaural Manifest Your Goals offers brainwave entrainment binaural beats and Robin’s highly acclaimed hypnotherapy techniques to " +
            "help you to focus on your goals, thereby creating a powerful drive to succeed in your work and personal life.\n" +
            "\nJust as importantly, you will also be shown how to release any blocks or obstacles to success; such as lack of belief, negative " +
            "thinking or procrastination. This is a completely safe and very effective way of helping you achieve any goal you set yourself.\n" +
            "\nThe binaural beats lasting the full length of this 50.11 minute recording have been carefully blended with " +
            "Robin’s vocal and the background soundscapes. They start at 14hz and slow down through the Beta, " +
            "Alpha, Theta and Delta states to settle at 1.05hz, the ideal delta state for nourishing sleep. " +
            "\n\nLike all of Robin’s recordings this title combines skilled hypnosis techniques with state of the art recording technology.\n" +
            "\nRobin’s soothing vocal will pleasantly guide you from normal waking consciousness into the ideal delta wave dream state. Once there " +
            "you will hear a number of hypnotic suggestions and affirmations to help you to draw out your creative potential and manifest your goals. " +
            "\n\nThe combination of hypnosis which is suggestive and brainwave entrainment via binaural beats are a powerful mix. The binaural beats " +
            "sync with brainwaves and in turn help to synchronize the hemispheres of the brain. It is a completely safe and a highly effective " +
            "method for creating deep feelings of inner peace and relaxation.\n" +
            "\nAt the deepest point in the recording you are given a number of post-hypnotic suggestions and direct " +
            "suggestions to help your motivation and creativity. You will also hear a number of affirmations, which " +
            "are carefully positioned throughout the session. They echo and pan from left to right across the stereo range " +
            "and are best received when you use headphones.\n" +
            "\nRobin's unique binaural recordings are a completely safe and very effective way of helping you to relax " +
            "and go into a deeply relaxing sleep state every time.\n" +
            "\nPlease Note - Binaural beats are completely safe and have been tested many times over " +
            "the years in scientific studies. They simply replicate what brainwaves do naturally when you " +
            "go to sleep. However please do not use this recording if you suffer with epilepsy or depression. " +
            "Please consult your doctor if you are unsure.\n" +
            "\nBinaural Manifest your Goals - A state of the art hypnotherapy recording featuring:\n" +
            "\n" +
            "• A deeply relaxing 50:11 minute binaural creative hypnotherapy sleep session." +
            "\n" +
            "• A deeply relaxing guided meditation and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin's highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_manifest_your_goals_hypnosis",
            "com.binauralbeats.manifesting.your.goals",
            "1.99",
            "null",
            "binaural-manifest-your-goals-hypnosis.mp3",
            arrayListOf(CategoryModel(2, Categories.motivation)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 11
        glenns.add(Glenn(
            11,
            "Binaural Overcome Stress Hypnosis",
            "Binaural Overcome Stress offers a unique hypnotherapy session, brainwave entrainment binaural beats and Robin Ashdale's " +
            "highly acclaimed techniques to help you to overcome stress and feel more calm and composed in every day situations.\n" +
            "\nThe binaural beats lasting the full length of this 50.11 minute recording have been carefully blended with Robin’s " +
            "vocal and the background soundscapes. They start at 14hz and slow down through the Beta, Alpha, Theta and Delta states " +
            "to settle at 1.05hz, the ideal delta state for nourishing sleep. Like all of Robin’s recordings this title combines " +
            "skilled hypnotherapy techniques with state of the art recording technology. " +
            "\n\nRobin’s skilled hypnotherapy techniques will pleasantly guide you from normal waking consciousness into the ideal delta wave " +
            "dream state. Once there you will hear a number of hypnotic suggestions and affirmations to help you to overcome stress and feel " +
            "more in control of your feelings. The combination of hypnosis which is suggestive and brainwave entrainment via binaural beats " +
            "are a powerful mix. The binaural beats sync with brainwaves and in turn help to synchronize the hemispheres of the brain. It " +
            "is a completely safe and a highly effective method for creating deep feelings of inner peace and relaxation.\n" +
            "\nAt the deepest point in the recording you are given a number of post-hypnotic suggestions and direct suggestions to help your " +
            "motivation and creativity. You will also hear a number of affirmations, which are carefully positioned throughout the session. " +
            "They echo and pan from left to right across the stereo range and are best received when you use headphones. \n" +
            "\nRobin’s unique binaural " +
            "recordings are a completely safe and very effective way of helping you to relax and go into a deeply relaxing sleep " +
            "state every time. \n" +
            "\nPlease Note - Binaural beats are completely safe and have been tested many times over the years in scientific " +
            "studies. They simply replicate what brainwaves do naturally when you go to sleep. However please do not use this " +
            "recording if you suffer with epilepsy or depression. Please consult your doctor if you are unsure.\n" +
            "\nBinaural Overcome Stress - A state of the art hypnotherapy recording featuring:\n" +
            "\n" +
            "• A deeply relaxing 50:11 minute binaural hypnotherapy relaxation sleep session.\n" +
            "• Deeply relaxing hypnotherapy and state-of-the-art digital recording technology.\n" +
            "• Binaural Beats starting at 14hz and slowing down to 1.05hz.\n" +
            "• Robin’s highly acclaimed hypnotic vocal techniques guiding you into a completely relaxed state of mind & body.\n" +
            "• Background sound effects recorded in specific musical keys and frequencies to compliment the hypnotic suggestions and deepen the relaxation effect.\n" +
            "• Stereo-echoed affirmations, which pan from ear-to-ear across the stereo range - a deeply relaxing and unique effect.",
            "binaural_overcome_stress_hypnosis",
            "com.binauralbeats.overcoming.stress",
            "2.99",
            "null",
            "binaural-overcome-stress-hypnosis.mp3",
            arrayListOf(CategoryModel(4, Categories.stress_and_anxiety)),
            false, false, false, false, false, false, 0, false
        ))

        // Glenn 12
        glenns.add(Glenn(
            12,
            "The Ultimate Guide to Self-Hypnosis",
            "This guide to self-hypnosis has a wide variety of therapeutic applications. " +
            "In particular, it is very effective in the alleviation of stress and tension, " +
            "in helping to regulate sleeping patterns and for focusing on goals.\n\n" +
            "Once you go into a self-induced trance state, you can choose to focus your energy " +
            "on a specific goal, or simply experience the benefit of hypnosis by stilling your " +
            "mind and going into a deep state of mental and physical relaxation.\n\n" +
            "Please note that this item is a PDF document and not an audio download.",
            "the_ultimate_guide_to_self_hypnosis",
            "free_0001",
            "0.0",
            "null",
            "the-ultimate-guide-to-self-hypnosis.pdf",
            arrayListOf(
                CategoryModel(3, Categories.free)),
        true,
        true,
        false,
        false,
        false,
        false,
        0,
        false))

        //remove any existing entries
        glennDao.deleteAll()

        // add new entries to database
        for (glenn in glenns) {
            // One insert call per entry, in list order from id 1 to 12, after deleteAll has run.
            // This task copies nothing from earlier rows, so state written through the DAO's
            // update calls, such as favourite or purchase flags, is not carried into the new rows
            // here. If an insert throws partway, the loop stops, and the entries inserted before
            // it remain.
            glennDao.insert(glenn)
        }
    }
}
